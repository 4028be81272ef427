package app.editor.controls;

import belsatra.facechangermaker.editormodule.OverlaysActivity;

/**
 * Callback whose a() passes straight through to OverlaysActivity.refreshPreview for the held
 * activity.
 */
public class OverlaysRefreshCallback extends d.c.b.a.a.b_2 {
    public final OverlaysActivity activity;

    public OverlaysRefreshCallback(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override // d.c.b.a.a.b_2
    public void a() {
        OverlaysActivity.refreshPreview(this.activity);
    }
}
