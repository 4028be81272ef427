/*
 * Passes each seek bar change to the effects activity's current adjuster, if there is one, and
 * requests a redraw of the GPU view.
 */
package app.editor.controls;

import android.widget.SeekBar;

import belsatra.facechangermaker.editormodule.EffectsActivity;

/**
 * Sets the strength of the current effect from the seek bar and redraws the GPU view.
 */
public class FilterSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EffectsActivity activity;

    public FilterSeekBarChangeListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The adjuster is looked up on every change, not cached.
        EffectAdjuster adjuster = EffectsActivity.getFilterAdjuster(activity);
        // With no adjuster the progress is dropped, but the redraw below still runs.
        if (adjuster != null) {
            adjuster.setValue(progress);
        }
        activity.gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
