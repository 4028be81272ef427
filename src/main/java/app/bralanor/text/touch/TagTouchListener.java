package app.bralanor.text.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags a tag on the photo. Every event also goes to the shared gesture detector, whose single tap
 * asks to delete the tag; the callback learns which tag was touched.
 */
public class TagTouchListener implements View.OnTouchListener {

	public interface TouchCallback {
		void onTouchDownCallback(View view);

		void onTouchUpCallback(View view);
	}

	public TouchCallback listener;
	public GestureDetector gestureDetector;
	private float offsetX, offsetY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Fed before the switch, so the detector sees every event, the down that starts a tap
		// included.
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			listener.onTouchDownCallback(v);
			// The finger-to-origin offset in screen coordinates keeps the tag from jumping under
			// the finger.
			offsetX = v.getX() - event.getRawX();
			offsetY = v.getY() - event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			v.setX(event.getRawX() + offsetX);
			v.setY(event.getRawY() + offsetY);
			break;
		case MotionEvent.ACTION_UP:
			listener.onTouchUpCallback(v);
			break;
		default:
			break;
		}
		// Consuming every event keeps the moves and the up coming here.
		return true;
	}
}
