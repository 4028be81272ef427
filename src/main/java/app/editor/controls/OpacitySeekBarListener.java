package app.editor.controls;

import android.widget.SeekBar;

import belsatra.facechangermaker.editormodule.OverlaysActivity;

/**
 * Re-blends the chosen overlay over the untouched source at the seek bar's opacity (0 to 255).
 * The seek bar is shown only once an overlay is chosen.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OverlaysActivity activity;

    public OpacitySeekBarListener(OverlaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The blend always starts from sourceBitmap, not resultBitmap, so moving the bar back
        // lowers the opacity instead of stacking blends. selectedOverlay must already be set.
        activity.resultBitmap = OverlaysActivity.blendInto(activity, activity.sourceBitmap, activity.selectedOverlay, progress);
        activity.previewImage.setImageBitmap(activity.resultBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
