/*
 * Text sticker built on BaseStickerView, with a centred single-line TextView filling the content
 * box. setTextInfo applies every TextInfo value and places the view, and each later place call
 * refits the font size to the new box. getTextInfo writes the current position, size and rotation
 * back into the same TextInfo object and returns it, so the caller and the view share that
 * instance. The edit handle is turned on and forwards to the listener's onEditText.
 */
package app.bralanor.text;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import app.bralanor.sticker.view.BaseStickerView;

/**
 * A text sticker on the photo. It shows its TextInfo and hands back the current place, size and
 * rotation; its top-right handle asks the editor to edit it.
 */
public class TextStickerView extends BaseStickerView {

	public interface TouchEventListener extends BaseStickerView.TouchEventListener {
		void onEditText();
	}

	private final TextView textView;
	/**
	 * Null until the first setTextInfo call, and until then place does no text fitting.
	 */
	private TextInfo textInfo;

	public TextStickerView(Context context) {
		super(context);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setTextInfo(TextInfo info) {
		textInfo = info;
		textView.setText(info.text);
		Typeface typeface = Typeface.DEFAULT;
		// A null or empty fontName keeps the default typeface. An asset that fails to load is
		// logged and also falls back to the default.
		if (info.fontName != null && info.fontName.length() > 0) {
			try {
				typeface = Typeface.createFromAsset(getContext().getAssets(), info.fontName);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		textView.setTypeface(typeface);
		// textAlpha is a percentage. For example, 40 gives 40 * 255 / 100 = 102 in integer math,
		// and textColor's own alpha is discarded.
		textView.setTextColor(Color.argb(info.textAlpha * 255 / 100, Color.red(info.textColor),
				Color.green(info.textColor), Color.blue(info.textColor)));
		// shadowProg is the blur radius with no offset, so 0 removes the shadow.
		textView.setShadowLayer(info.shadowProg, 0, 0, info.shadowColor);
		Drawable background = null;
		// Null and "0" mean no pattern, and any other name is looked up as a drawable resource. An
		// unknown name gives 0 and falls through to the colour.
		int patternId = "0".equals(info.bgDrawable) || info.bgDrawable == null ? 0
				: getResources().getIdentifier(info.bgDrawable, "drawable", getContext().getPackageName());
		// A pattern wins over a colour. A bgColor of 0 counts as no background.
		if (patternId != 0) {
			BitmapDrawable pattern = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), patternId));
			pattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			background = pattern;
		} else if (info.bgColor != 0) {
			background = new ColorDrawable(info.bgColor);
		}
		if (background != null) {
			// bgAlpha uses 0..255, the range Drawable.setAlpha takes.
			background.setAlpha(info.bgAlpha);
		}
		textView.setBackground(background);
		place(info.xPos, info.yPos, info.width, info.height, info.rotation);
	}

	// The text size that fills the box: 60% of its height, less if the line is too wide.
	private void fitText(int width, int height) {
		Paint paint = new Paint();
		paint.setTypeface(textView.getTypeface());
		// Measures at a reference size of 100 px so the width at any other size follows by
		// proportion.
		paint.setTextSize(100);
		float textWidth = paint.measureText(textView.getText().toString());
		float size = height * 0.6f;
		if (textWidth > 0) {
			// Shrinks the size so the text fits 90% of the width. For example, text 400 px wide at
			// size 100 in a 200 x 100 box gives min(60, 100*200*0.9/400 = 45) = 45 px.
			size = Math.min(size, 100 * width * 0.9f / textWidth);
		}
		// Keeps the size at 1 px or more, so a tiny box never sets a zero or negative size.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1, size));
	}

	public TextInfo getTextInfo() {
		// Adding pad turns the frame's position back into the content's top-left, undoing the
		// subtraction in place.
		textInfo.xPos = getX() + pad;
		textInfo.yPos = getY() + pad;
		textInfo.width = contentWidth();
		textInfo.height = contentHeight();
		textInfo.rotation = getRotation();
		return textInfo;
	}

	public void setOnTouchCallbackListener(TouchEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected void place(float x, float y, int width, int height, float rotation) {
		super.place(x, y, width, height, rotation);
		if (textInfo != null) {
			// Refitting on every place call keeps the text filling the box while the scale handle
			// resizes it.
			fitText(width, height);
		}
	}

	@Override
	protected boolean hasEditHandle() {
		return true;
	}

	@Override
	protected void onEditHandle() {
		((TouchEventListener) listener).onEditText();
	}

	@Override
	protected void onDeleted() {
	}
}
