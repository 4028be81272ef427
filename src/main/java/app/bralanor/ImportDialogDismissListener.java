package app.bralanor;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import belsatra.facechangermaker.CrownEditor;

/**
 * Runs when the import dialog closes: shows the imported photo with the editing area sized to it.
 * imageReady is set when the import FAILED; then there is nothing to edit and the editor closes.
 */
public class ImportDialogDismissListener implements DialogInterface.OnDismissListener {
	public final CrownEditor editor;

	public ImportDialogDismissListener(CrownEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (CrownEditor.isImageReady(editor)) {
			editor.finish();
			return;
		}
		Bitmap bitmap = CrownEditor.getEditedBitmap(editor);
		editor.mainImage.setImageBitmap(bitmap);
		editor.mainLayout.getLayoutParams().width = bitmap.getWidth();
		editor.mainLayout.getLayoutParams().height = bitmap.getHeight();
		editor.mainLayout.requestLayout();
	}
}
