/*
 * When the camera/gallery chooser closes, whether by a choice or by cancelling, clears the
 * editor's camera button background.
 */
package app.bralanor;

import android.content.DialogInterface;

import belsatra.facechangermaker.CrownEditor;

/**
 * Clears the camera/gallery button highlight when its chooser closes.
 */
public class CamGalDialogDismissListener implements DialogInterface.OnDismissListener {
	public final CrownEditor editor;

	public CamGalDialogDismissListener(CrownEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// Resource id 0 removes the background drawable.
		editor.camButton.setBackgroundResource(0);
	}
}
