package app.editor.controls;

import belsatra.facechangermaker.editormodule.OverlaysActivity;

/**
 * Ad listener whose onAdLoaded() makes the activity's ad view visible; onAdFailedToLoad does
 * nothing.
 */
public class OverlaysLoadCallback extends com.google.android.gms.ads.AdListener {
    public final OverlaysActivity activity;

    public OverlaysLoadCallback(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
        // 0 is View.VISIBLE.
        OverlaysActivity.getAdView(this.activity).setVisibility(0);
    }
}
