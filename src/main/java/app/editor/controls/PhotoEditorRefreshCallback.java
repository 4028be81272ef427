package app.editor.controls;

import belsatra.facechangermaker.editormodule.PhotoEditor;

/**
 * Callback whose a() passes straight through to PhotoEditor.refreshPreview for the held editor.
 */
public class PhotoEditorRefreshCallback extends d.c.b.a.a.b_2 {
    public final PhotoEditor editor;

    public PhotoEditorRefreshCallback(PhotoEditor photoEditor) {
        this.editor = photoEditor;
    }

    @Override // d.c.b.a.a.b_2
    public void a() {
        PhotoEditor.refreshPreview(this.editor);
    }
}
