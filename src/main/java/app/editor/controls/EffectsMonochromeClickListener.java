/*
 * Applies a fresh monochrome filter from FilterFactory to the effects screen and requests a
 * redraw.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

/**
 * Applies the monochrome filter, then refreshes the GPU image view.
 */
public class EffectsMonochromeClickListener implements View.OnClickListener {

    public final EffectsActivity activity;

    public EffectsMonochromeClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new filter, so earlier settings of this effect are not carried over.
        EffectsActivity.applyFilter(activity, FilterFactory.createFilter(activity, FilterType.MONOCHROME));
        activity.gpuImageView.requestRender();
    }
}
