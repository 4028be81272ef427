package app.bralanor;

import android.app.AlertDialog;
import android.view.View;

import belsatra.facechangermaker.CrownEditor;

/**
 * Confirms deletion of the sticker the editor last recorded as touched.
 */
public class DeleteTagConfirmListener implements View.OnClickListener {
	public final TagGestureListener gestureListener1;
	public final AlertDialog alertDialog;

	public DeleteTagConfirmListener(TagGestureListener gestureListener, AlertDialog alertDialog) {
		gestureListener1 = gestureListener;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		CrownEditor crownEditor = gestureListener1.editor;
		crownEditor.textStickerLayout.removeView(CrownEditor.getTouchedView(crownEditor));
		// The same touched view is animated after it has been detached from the layout.
		CrownEditor.getTouchedView(gestureListener1.editor).startAnimation(gestureListener1.editor.zoomInAnim);
		alertDialog.dismiss();
	}
}
