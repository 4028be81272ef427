package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

/**
 * Applies the dilation filter to the activity's image, then calls requestRender() on the preview
 * view after the filter has been applied.
 */
public class EffectsDilationClickListener implements View.OnClickListener {
    public final EffectsActivity activity;

    public EffectsDilationClickListener(EffectsActivity effectsActivity) {
        this.activity = effectsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EffectsActivity.applyFilter(this.activity, FilterFactory.createFilter(this.activity, FilterType.DILATION));
        this.activity.gpuImageView.requestRender();
    }
}
