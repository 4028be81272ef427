/*
 * Click handler that builds a swirl filter through FilterFactory and hands it to
 * EffectsActivity.applyFilter for the activity it was given.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

public class SwirlListener implements View.OnClickListener {

    public final EffectsActivity activity;

    public SwirlListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EffectsActivity.applyFilter(activity, FilterFactory.createFilter(activity, FilterType.SWIRL));
        // Requests a redraw after the filter is applied, so the view shows the new effect.
        activity.gpuImageView.requestRender();
    }
}
