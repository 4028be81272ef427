/*
 * Locks the crop view to a fixed 16:9 aspect ratio when its button is clicked, then gives this
 * button the crop-button background after CropActivity.resetRatioButtons has run for all ratio
 * buttons.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.CropActivity;

/**
 * Crop to Landscape 16x9 button.
 */
public class CropRatio16x9Listener implements View.OnClickListener {
    public final CropActivity activity;

    public CropRatio16x9Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(16, 9);
        CropActivity.resetRatioButtons(activity);
        // Set after the reset call, so this is the last background the handler applies to this
        // button.
        activity.ratio16x9Button.setBackgroundResource(R.drawable.editor_crop_buttons);
    }
}
