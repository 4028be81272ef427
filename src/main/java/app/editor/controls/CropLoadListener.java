/*
 * Shows the crop screen's ad view, fetched through CropActivity.getAdView, once an ad has loaded;
 * a failed load does nothing, so the view keeps whatever visibility it already had.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.CropActivity;

/**
 * Ad listener that makes the crop screen's ad view visible.
 */
public class CropLoadListener extends com.google.android.gms.ads.AdListener {
    public final CropActivity activity;

    public CropLoadListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        CropActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int code) {
    }
}
