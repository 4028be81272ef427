package app.bralanor.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * What stickers and text stickers share on the photo: a touch selects the view (brings it to the
 * front and shows its border), a drag moves it, the bottom-right handle scales and rotates it about
 * its centre, the top-left handle deletes it, and the top-right handle (text only) edits it. The
 * content sits inside a margin of one handle radius, so posX/posY are the content's top-left.
 */
public abstract class BaseStickerView extends FrameLayout {

	public interface TouchEventListener {
		void onTouchDown(View view);

		void onTouchUp(View view);
	}

	/**
	 * Chosen on ACTION_DOWN and kept until the next down, so a drag that leaves a handle keeps its
	 * mode.
	 */
	private static final int MOVE = 0, SCALE_ROTATE = 1, DELETE = 2, EDIT = 3;

	protected TouchEventListener listener;
	protected final int pad;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean borderVisible;
	private int mode;
	private float downRawX, downRawY, downX, downY, downDist, downAngle, downRotation, centreX, centreY;
	private int downWidth, downHeight;

	public BaseStickerView(Context context) {
		super(context);
		// 12 dp is both the handle radius and the content margin, e.g. 36 px at density 3.
		pad = Math.round(12 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		setWillNotDraw(false);
		borderPaint.setStyle(Paint.Style.STROKE);
		// A sixth of the radius, e.g. 6 px for a 36 px pad.
		borderPaint.setStrokeWidth(pad / 6f);
		borderPaint.setColor(Color.WHITE);
	}

	// Places the content (width x height) with its top-left at x, y, turned by rotation degrees.
	protected void place(float x, float y, int width, int height, float rotation) {
		// A view not yet added has no params, so they are created here.
		if (getLayoutParams() == null) {
			setLayoutParams(new ViewGroup.LayoutParams(width + 2 * pad, height + 2 * pad));
		} else {
			getLayoutParams().width = width + 2 * pad;
			getLayoutParams().height = height + 2 * pad;
			requestLayout();
		}
		// Offset by pad so that x, y is the content's top-left rather than the view's.
		setX(x - pad);
		setY(y - pad);
		setRotation(rotation);
	}

	// The view keeps the size it was given, even where it reaches past the photo.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Exact specs from the params, so a smaller parent cannot shrink the view.
		super.onMeasure(MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY));
	}

	protected int contentWidth() {
		// The params include the margin on both sides, e.g. 200 px wide with a 36 px pad leaves
		// 128 px.
		return getLayoutParams().width - 2 * pad;
	}

	protected int contentHeight() {
		return getLayoutParams().height - 2 * pad;
	}

	protected boolean hasEditHandle() {
		return false;
	}

	protected void onEditHandle() {
	}

	// Called after the view has removed itself from its parent.
	protected abstract void onDeleted();

	public void setBorderVisibility(boolean visible) {
		borderVisible = visible;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!borderVisible) {
			return;
		}
		int w = getWidth(), h = getHeight();
		// The border follows the content edge, so each handle is centred on a corner.
		canvas.drawRect(pad, pad, w - pad, h - pad, borderPaint);
		drawHandle(canvas, pad, pad, Color.RED);
		drawHandle(canvas, w - pad, h - pad, Color.BLUE);
		if (hasEditHandle()) {
			drawHandle(canvas, w - pad, pad, Color.GREEN);
		}
	}

	private void drawHandle(Canvas canvas, float cx, float cy, int color) {
		handlePaint.setColor(color);
		canvas.drawCircle(cx, cy, pad, handlePaint);
		canvas.drawCircle(cx, cy, pad, borderPaint);
	}

	private boolean onHandle(MotionEvent event, float cx, float cy) {
		// The touch area reaches 1.5 radii from the centre, a little beyond the drawn circle.
		return Math.hypot(event.getX() - cx, event.getY() - cy) <= pad * 1.5;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The handles answer only on a view that already shows its border.
			if (borderVisible && onHandle(event, pad, pad)) {
				// Delete is tested first, so it wins where handles overlap on a small view.
				mode = DELETE;
			} else if (borderVisible && onHandle(event, getWidth() - pad, getHeight() - pad)) {
				mode = SCALE_ROTATE;
			} else if (borderVisible && hasEditHandle() && onHandle(event, getWidth() - pad, pad)) {
				mode = EDIT;
			} else {
				mode = MOVE;
			}
			bringToFront();
			if (listener != null) {
				listener.onTouchDown(this);
			}
			// Shown after the handle test, so the first touch on an unselected view always moves
			// it.
			setBorderVisibility(true);
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			downX = getX();
			downY = getY();
			downWidth = contentWidth();
			downHeight = contentHeight();
			downRotation = getRotation();
			// The centre, in screen coordinates like the raw touch, stays put while scaling.
			int[] location = new int[2];
			((View) getParent()).getLocationOnScreen(location);
			// getX and getY ignore rotation, which turns about the centre by default and so leaves
			// it in place.
			centreX = location[0] + getX() + getWidth() / 2f;
			centreY = location[1] + getY() + getHeight() / 2f;
			downDist = distFromCentre(event);
			downAngle = angleFromCentre(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == MOVE) {
				// Raw coordinates are used because local ones shift as the view moves under the
				// finger.
				setX(downX + event.getRawX() - downRawX);
				setY(downY + event.getRawY() - downRawY);
			} else if (mode == SCALE_ROTATE && downDist > 0) {
				float scale = distFromCentre(event) / downDist;
				// The content never gets smaller than two handle radii, so the handles do not
				// collapse together.
				int width = Math.max(pad * 2, Math.round(downWidth * scale));
				int height = Math.max(pad * 2, Math.round(downHeight * scale));
				// The centre stays where it was.
				place(downX + pad + (downWidth - width) / 2f, downY + pad + (downHeight - height) / 2f,
						width, height, downRotation + angleFromCentre(event) - downAngle);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// The view is removed before onDeleted, as that method's contract states.
			if (mode == DELETE && getParent() != null) {
				((ViewGroup) getParent()).removeView(this);
				onDeleted();
			} else if (mode == EDIT) {
				onEditHandle();
			}
			if (listener != null) {
				listener.onTouchUp(this);
			}
			return true;
		default:
			// Every other action is consumed too, so the gesture stays with this view.
			return true;
		}
	}

	private float distFromCentre(MotionEvent event) {
		return (float) Math.hypot(event.getRawX() - centreX, event.getRawY() - centreY);
	}

	private float angleFromCentre(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getRawY() - centreY, event.getRawX() - centreX));
	}
}
