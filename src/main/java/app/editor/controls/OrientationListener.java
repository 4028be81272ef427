package app.editor.controls;

import belsatra.facechangermaker.editormodule.OrientationActivity;

/**
 * Callback whose a() hands control back to OrientationActivity so it can finish after an ad.
 */
public class OrientationListener extends d.c.b.a.a.b_2 {

    public final OrientationActivity activity;

    public OrientationListener(OrientationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        OrientationActivity.finishAfterAd(activity);
    }
}
