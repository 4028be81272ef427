package app.editor.controls;

import belsatra.facechangermaker.editormodule.PhotoEditor;

/**
 * Ad listener whose onAdClosed() passes straight through to PhotoEditor.refreshPreview for the held
 * editor.
 */
public class PhotoEditorAdClosedListener extends com.google.android.gms.ads.AdListener {
    public final PhotoEditor editor;

    public PhotoEditorAdClosedListener(PhotoEditor photoEditor) {
        this.editor = photoEditor;
    }

    @Override
    public void onAdClosed() {
        // Runs on close only, so the refresh waits until the ad is gone.
        PhotoEditor.refreshPreview(this.editor);
    }
}
