/*
 * Click handler that opens FramesActivity, with the held PhotoEditor serving as the Intent's
 * Context. The Intent carries no extras, and startActivity waits for no result.
 */
package app.editor.controls;

import android.content.Intent;
import android.view.View;

import belsatra.facechangermaker.editormodule.FramesActivity;
import belsatra.facechangermaker.editormodule.PhotoEditor;

public class OpenFramesClickListener implements View.OnClickListener {
    public final PhotoEditor editor;

    public OpenFramesClickListener(PhotoEditor photoEditor) {
        this.editor = photoEditor;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.editor.startActivity(new Intent(this.editor, FramesActivity.class));
    }
}
