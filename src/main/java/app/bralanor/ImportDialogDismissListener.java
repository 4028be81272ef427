package app.bralanor;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import belsatra.facechangermaker.CrownEditor;

/**
 * Runs when the import dialog closes: shows the imported photo with the editing area sized to it.
 * importFailed is set when the import FAILED: a first import leaves nothing to edit and the editor
 * closes, a failed replacement keeps the current photo.
 */
public class ImportDialogDismissListener implements DialogInterface.OnDismissListener {
	public final CrownEditor editor;

	public ImportDialogDismissListener(CrownEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		Bitmap bitmap = CrownEditor.getEditedBitmap(editor);
		// Checked before the bitmap is used, since a failed first import leaves it null.
		if (CrownEditor.isImportFailed(editor)) {
			if (bitmap == null) {
				editor.finish();
			}
			return;
		}
		editor.mainImage.setImageBitmap(bitmap);
		// The area takes the bitmap's pixel size, e.g. a 1080x720 photo gives a 1080x720 area.
		editor.mainLayout.getLayoutParams().width = bitmap.getWidth();
		editor.mainLayout.getLayoutParams().height = bitmap.getHeight();
		// Changing the params object in place does not relayout by itself, so this is needed.
		editor.mainLayout.requestLayout();
	}
}
