/*
 * Gesture listener for tags on the editor: a confirmed single tap opens a delete dialog whose OK
 * button removes the editor's touched view and whose cancel button only closes it. Double taps are
 * consumed, and other gestures fall through to the base class.
 */
package app.bralanor;

import android.app.AlertDialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import belsatra.facechangermaker.CrownEditor;
import belsatra.facechangermaker.R;

public class TagGestureListener extends GestureDetector.SimpleOnGestureListener {
	public final CrownEditor editor;

	public TagGestureListener(CrownEditor editor) {
		this.editor = editor;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Returning true consumes double taps, so they trigger nothing further.
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Log.i("onDown", "press");
		super.onShowPress(e);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Log.i("onDown", "true");
		// The dialog is built from the delete_tag layout, and both buttons receive the same
		// AlertDialog so either one can close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(editor);
		View view = editor.getLayoutInflater().inflate(R.layout.delete_tag, null);
		builder.setView(view);
		AlertDialog alertDialog = builder.create();
		TextView cancelT = (TextView) view.findViewById(R.id.cancel_tag);
		((TextView) view.findViewById(R.id.ok_tag)).setOnClickListener(new DeleteTagConfirmListener(this, alertDialog));
		cancelT.setOnClickListener(new DialogCancelListener(this, alertDialog));
		alertDialog.show();
		// The base SimpleOnGestureListener returns false here, so the tap is reported as not
		// consumed even though the dialog was shown.
		return super.onSingleTapConfirmed(e);
	}
}
