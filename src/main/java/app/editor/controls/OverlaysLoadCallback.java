package app.editor.controls;

import android.view.View;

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
        OverlaysActivity.getAdView(this.activity).setVisibility(View.VISIBLE);
    }
}
