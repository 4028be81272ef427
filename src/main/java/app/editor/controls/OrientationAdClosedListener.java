package app.editor.controls;

import belsatra.facechangermaker.editormodule.OrientationActivity;

/**
 * Ad listener whose onAdClosed() hands control back to OrientationActivity so it can finish after
 * an ad.
 */
public class OrientationAdClosedListener extends com.google.android.gms.ads.AdListener {

    public final OrientationActivity activity;

    public OrientationAdClosedListener(OrientationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        OrientationActivity.finishAfterAd(activity);
    }
}
