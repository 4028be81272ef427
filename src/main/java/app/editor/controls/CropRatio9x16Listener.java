/*
 * Click handler that locks the activity's crop view to a fixed 9:16 aspect ratio and gives the
 * 9x16 button the crop-button background.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.CropActivity;

public class CropRatio9x16Listener implements View.OnClickListener {

    public final CropActivity activity;

    public CropRatio9x16Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(9, 16);
        // Runs before the background is set below, so the 9x16 button's background is the last one
        // written.
        CropActivity.resetRatioButtons(activity);
        activity.ratio9x16Button.setBackgroundResource(R.drawable.editor_crop_buttons);
    }
}
