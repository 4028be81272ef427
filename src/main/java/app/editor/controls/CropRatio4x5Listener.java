/*
 * Locks the crop view to a fixed 4:5 aspect ratio when its button is clicked, then gives this
 * button the crop-button background after CropActivity.resetRatioButtons has run for all ratio
 * buttons.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.CropActivity;

/**
 * Crop to Portrait 4x5 button.
 */
public class CropRatio4x5Listener implements View.OnClickListener {
    public final CropActivity activity;

    public CropRatio4x5Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(4, 5);
        CropActivity.resetRatioButtons(activity);
        // Set after the reset call, so this is the last background the handler applies to this
        // button.
        activity.ratio4x5Button.setBackgroundResource(R.drawable.editor_crop_buttons);
    }
}
