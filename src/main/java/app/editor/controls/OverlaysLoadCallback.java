package app.editor.controls;

import belsatra.facechangermaker.editormodule.OverlaysActivity;

/**
 * Callback whose d() makes the activity's ad view visible; a(int) does nothing.
 */
public class OverlaysLoadCallback extends d.c.b.a.a.b_2 {
    public final OverlaysActivity activity;

    public OverlaysLoadCallback(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override // d.c.b.a.a.b_2
    public void a(int i) {
    }

    @Override // d.c.b.a.a.b_2
    public void d() {
        // 0 is View.VISIBLE.
        OverlaysActivity.getAdView(this.activity).setVisibility(0);
    }
}
