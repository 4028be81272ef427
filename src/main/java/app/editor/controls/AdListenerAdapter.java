/*
 * Banner listener for the effects screen. A successful load makes the activity's ad view visible.
 * A failed load leaves the view as the layout set it.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

/**
 * Ad listener that makes the effects screen's ad view visible.
 */
public class AdListenerAdapter extends com.google.android.gms.ads.AdListener {
    public final EffectsActivity activity;

    public AdListenerAdapter(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        EffectsActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int code) {
    }
}
