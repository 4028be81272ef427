/*
 * Image sticker built on BaseStickerView. An ImageView fills the padded frame, and
 * setComponentInfo loads the drawable and places the view. The alpha value is also kept here so
 * the editor can read it back for its seek bar.
 */
package app.bralanor.sticker.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A picture sticker on the photo. Its transparency runs from 0 (clear) to 255 (opaque), the range
 * of the editor's alpha seek bar.
 */
public class StickerView extends BaseStickerView {

	public interface TouchEventListener extends BaseStickerView.TouchEventListener {
		void hideSeekbar();
	}

	private final ImageView imageView;
	/**
	 * Starts fully opaque, matching the ImageView's default image alpha.
	 */
	private int alphaProg = 255;

	public StickerView(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// MATCH_PARENT inside the frame's padding makes the image cover exactly the content box,
		// and FIT_CENTER keeps its aspect ratio within it.
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setComponentInfo(ComponentInfo info) {
		imageView.setImageResource(info.resId);
		place(info.posX, info.posY, info.width, info.height, info.rotation);
	}

	public void setOnTouchCallbackListener(TouchEventListener listener) {
		this.listener = listener;
	}

	public void setAlphaProg(int alphaProg) {
		this.alphaProg = alphaProg;
		imageView.setImageAlpha(alphaProg);
	}

	public int getAlphaProg() {
		return alphaProg;
	}

	/**
	 * The listener must have been set through setOnTouchCallbackListener, because the cast expects
	 * this subtype. This runs after the view has left its parent.
	 */
	@Override
	protected void onDeleted() {
		((TouchEventListener) listener).hideSeekbar();
	}
}
