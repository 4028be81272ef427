/*
 * Shows the frames screen's ad view, fetched through FramesActivity.getAdView, once an ad has
 * loaded; a failed load does nothing, so the view keeps whatever visibility it already had.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.FramesActivity;

/**
 * Ad listener that makes the frames screen's ad view visible.
 */
public class FramesLoadListener extends com.google.android.gms.ads.AdListener {
    public final FramesActivity activity;

    public FramesLoadListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        FramesActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int code) {
    }
}
