/*
 * Locks the crop view to a fixed 5:6 aspect ratio when its button is clicked, then gives this
 * button the crop-button background after CropActivity.resetRatioButtons has run for all ratio
 * buttons.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.CropActivity;

/**
 * Crop to Portrait 5x6 button.
 */
public class CropRatio5x6Listener implements View.OnClickListener {
    public final CropActivity activity;

    public CropRatio5x6Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(5, 6);
        CropActivity.resetRatioButtons(activity);
        // Set after the reset call, so this is the last background the handler applies to this
        // button.
        activity.ratio5x6Button.setBackgroundResource(R.drawable.editor_crop_buttons);
    }
}
