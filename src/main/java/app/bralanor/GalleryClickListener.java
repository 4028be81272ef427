package app.bralanor;

import android.app.Dialog;
import android.view.View;

import belsatra.facechangermaker.CrownEditor;

/**
 * Picks a new photo from the gallery and closes the camera/gallery chooser.
 */
public class GalleryClickListener implements View.OnClickListener {
	public final CrownEditor editor;

	public final Dialog dialog;

	public GalleryClickListener(CrownEditor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The chooser stays open only until the gallery launch call returns, then closes.
		editor.openGallery();
		dialog.dismiss();
	}
}
