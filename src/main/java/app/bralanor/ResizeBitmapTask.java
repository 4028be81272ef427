/*
 * Background job that decodes the editor's image URI scaled toward the editor's bounds, fits it to
 * those bounds, stores a mutable copy as the edited bitmap and closes the progress dialog. A null
 * result, an exception or running out of memory marks the import as failed on the editor.
 */
package app.bralanor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.util.Log;

import belsatra.facechangermaker.CrownEditor;

public class ResizeBitmapTask implements Runnable {
	public final CrownEditor editor;
	public final ProgressDialog progressDialog;

	public ResizeBitmapTask(CrownEditor editor, ProgressDialog progressDialog) {
		this.editor = editor;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			// The decode target is the larger of the max width and max height; for example, 720
			// and 1280 gives 1280.
			int maxSize = CrownEditor.getMaxWidth(editor) > CrownEditor.getMaxHeight(editor) ? CrownEditor.getMaxWidth(editor) : CrownEditor.getMaxHeight(editor);
			Bitmap bitmap = Utils.decodeScaledBitmap(CrownEditor.getImageUri(editor), editor, maxSize);
			// If decoding returned null, this log line throws, and the catch below marks the
			// import as failed.
			Log.i("texting", bitmap.getWidth() + " " + CrownEditor.getMaxWidth(editor) + " Resizing Image  " + bitmap.getHeight() + " " + CrownEditor.getMaxHeight(editor));
			// Rescale when larger than the target on either side or smaller on both
			if (bitmap.getWidth() > CrownEditor.getMaxWidth(editor) || bitmap.getHeight() > CrownEditor.getMaxHeight(editor) || (bitmap.getWidth() < CrownEditor.getMaxWidth(editor) && bitmap.getHeight() < CrownEditor.getMaxHeight(editor))) {
				// Skipped only when the bitmap fits within both limits and matches at least one of
				// them; for example, 720x1000 against 720x1280 is kept as decoded.
				bitmap = Utils.resizeBitmap(bitmap, CrownEditor.getMaxWidth(editor), CrownEditor.getMaxHeight(editor));
			}
			if (bitmap == null) {
				CrownEditor.setImportFailed(editor, true);
			} else {
				// copy(..., true) makes the stored bitmap mutable, and the decoded original is
				// recycled afterwards to release its memory.
				CrownEditor.setEditedBitmap(editor, bitmap.copy(bitmap.getConfig(), true));
				bitmap.recycle();
			}
			// Waits one second before the progress dialog is dismissed below.
			Thread.sleep(1000);
		} catch (OutOfMemoryError | Exception e2) {
			e2.printStackTrace();
			CrownEditor.setImportFailed(editor, true);
			progressDialog.dismiss();
		}
		progressDialog.dismiss();
	}
}
