/*
 * Click handler that builds a toon filter through FilterFactory and hands it to
 * EffectsActivity.applyFilter for the activity it was given.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

public class ToonListener implements View.OnClickListener {

    public final EffectsActivity activity;

    public ToonListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EffectsActivity.applyFilter(activity, FilterFactory.createFilter(activity, FilterType.TOON));
        // Requests a redraw after the filter is applied, so the view shows the new effect.
        activity.gpuImageView.requestRender();
    }
}
