/*
 * Applies a fresh levels filter from FilterFactory to the effects screen and requests a redraw.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

/**
 * Applies the levels (minimum) filter, then refreshes the GPU image view.
 */
public class EffectsLevelsClickListener implements View.OnClickListener {

    public final EffectsActivity activity;

    public EffectsLevelsClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new filter, so earlier settings of this effect are not carried over.
        EffectsActivity.applyFilter(activity, FilterFactory.createFilter(activity, FilterType.LEVELS_FILTER_MIN));
        activity.gpuImageView.requestRender();
    }
}
