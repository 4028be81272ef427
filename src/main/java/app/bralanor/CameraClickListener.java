package app.bralanor;

import android.app.Dialog;
import android.view.View;

import belsatra.facechangermaker.CrownEditor;

/**
 * Takes a new photo with the camera and closes the camera/gallery chooser.
 */
public class CameraClickListener implements View.OnClickListener {
	public final CrownEditor editor;

	public final Dialog dialog;

	public CameraClickListener(CrownEditor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The chooser stays open only until the camera launch call returns, then closes.
		editor.openCamera();
		dialog.dismiss();
	}
}
