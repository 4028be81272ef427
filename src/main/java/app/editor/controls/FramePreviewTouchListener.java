package app.editor.controls;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import belsatra.facechangermaker.editormodule.FramesActivity;

/**
 * Listener for the frame preview ImageView. Toggles between the edited and the original image
 * when the finger is pressed and released.
 */
public class FramePreviewTouchListener implements View.OnTouchListener {
    public final FramesActivity activity;

    public FramePreviewTouchListener(FramesActivity activity) {
        this.activity = activity;
    }

    /**
     * Pressing shows the image without the frame, and releasing shows the framed one again.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only down and up (or a cancel) change the image; every other action leaves it unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                activity.imageView.setImageBitmap(activity.originalBitmap);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activity.imageView.setImageBitmap(activity.editedBitmap);
                break;
            }
        }
        // Returning true consumes the gesture, so ACTION_UP is still delivered after ACTION_DOWN.
        return true;
    }
}
