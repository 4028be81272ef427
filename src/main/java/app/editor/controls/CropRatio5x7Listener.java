/*
 * Click handler that locks the activity's crop view to a fixed 5:7 aspect ratio and gives the 5x7
 * button the crop-button background.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.CropActivity;

public class CropRatio5x7Listener implements View.OnClickListener {

    public final CropActivity activity;

    public CropRatio5x7Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(5, 7);
        // Runs before the background is set below, so the 5x7 button's background is the last one
        // written.
        CropActivity.resetRatioButtons(activity);
        activity.ratio5x7Button.setBackgroundResource(R.drawable.editor_crop_buttons);
    }
}
