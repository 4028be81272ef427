/*
 * Done handler that, when an edited bitmap exists, saves a copy of it as PhotoEditor.resultBitmap
 * and reports RESULT_OK. It then closes the editor with a slide transition and calls
 * PhotoEditor.returnToCaller.
 */
package app.editor.controls;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.PhotoEditor;

public class PhotoEditorDoneClickListener implements View.OnClickListener {
    public final PhotoEditor editor;

    public PhotoEditorDoneClickListener(PhotoEditor photoEditor) {
        this.editor = photoEditor;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Bitmap bitmap = PhotoEditor.editedBitmap;
        // With nothing edited, setResult is skipped, but the editor still closes.
        if (bitmap != null) {
            // A mutable copy, so later changes to the edited bitmap do not reach the result.
            PhotoEditor.resultBitmap = bitmap.copy(bitmap.getConfig(), true);
            this.editor.setResult(Activity.RESULT_OK);
        }
        this.editor.finish();
        // Called after finish() so the slide animations replace the default exit transition.
        this.editor.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        PhotoEditor.returnToCaller(this.editor);
    }
}
