/*
 * Press-and-hold compare for the effects screen. A down event shows the activity's preview image
 * over the GPU view, and an up or cancel hides it again.
 */
package app.editor.controls;

import android.view.MotionEvent;
import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;

/**
 * Shows the unfiltered picture over the GPU view while the compare button is held down.
 */
public class EffectsCompareTouchListener implements View.OnTouchListener {
    public final EffectsActivity activity;

    public EffectsCompareTouchListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.previewImage.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like up, so the preview does not stay shown when the system aborts
            // the gesture.
            case MotionEvent.ACTION_CANCEL:
                activity.previewImage.setVisibility(View.INVISIBLE);
                break;
        }
        return true;
    }
}
