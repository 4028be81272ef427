/*
 * Click handler that builds the tone curve filter through FilterFactory for the held
 * EffectsActivity and hands it to EffectsActivity.applyFilter.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

public class EffectsToneCurveClickListener implements View.OnClickListener {
    public final EffectsActivity activity;

    public EffectsToneCurveClickListener(EffectsActivity effectsActivity) {
        this.activity = effectsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EffectsActivity.applyFilter(this.activity, FilterFactory.createFilter(this.activity, FilterType.TONE_CURVE));
        // Called after applyFilter so the GPU preview redraws with the newly set filter.
        this.activity.gpuImageView.requestRender();
    }
}
