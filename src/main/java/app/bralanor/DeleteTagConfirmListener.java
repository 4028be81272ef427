/*
 * Confirm handler for the tag delete dialog: it removes the editor's touched view from the text
 * sticker layout, starts the editor's zoom-in animation on that view, then closes the dialog.
 */
package app.bralanor;

import android.app.AlertDialog;
import android.view.View;

import belsatra.facechangermaker.CrownEditor;

public class DeleteTagConfirmListener implements View.OnClickListener {
	public final TagGestureListener gestureListener;
	public final AlertDialog alertDialog;

	public DeleteTagConfirmListener(TagGestureListener gestureListener, AlertDialog alertDialog) {
		this.gestureListener = gestureListener;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		// The editor is reached through the gesture listener that opened this dialog, so its
		// touched view must still be set when OK is pressed.
		CrownEditor crownEditor = gestureListener.editor;
		crownEditor.textStickerLayout.removeView(CrownEditor.getTouchedView(crownEditor));
		CrownEditor.getTouchedView(gestureListener.editor).startAnimation(gestureListener.editor.zoomInAnim);
		alertDialog.dismiss();
	}
}
