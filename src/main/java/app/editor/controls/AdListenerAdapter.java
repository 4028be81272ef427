package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

/**
 * Ad listener that makes the effects screen's ad view visible.
 */
public class AdListenerAdapter extends d.c.b.a.a.b_2 {
    public final EffectsActivity activity;

    public AdListenerAdapter(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        EffectsActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int code) {
    }
}
