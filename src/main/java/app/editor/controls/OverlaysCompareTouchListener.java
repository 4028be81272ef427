package app.editor.controls;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import belsatra.facechangermaker.editormodule.OverlaysActivity;

public class OverlaysCompareTouchListener implements View.OnTouchListener {
    public final OverlaysActivity activity;

    public OverlaysCompareTouchListener(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    // Pressing shows the source bitmap, releasing shows the result again.
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Bitmap bitmap;
        ImageView imageView;
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, which ends the press
        // like an up; every other action, such as a move, is consumed without changing the image.
        if (action != 0) {
            if (action != 1 && action != 3) {
                return true;
            }
            imageView = this.activity.previewImage;
            bitmap = this.activity.resultBitmap;
        } else {
            imageView = this.activity.previewImage;
            bitmap = this.activity.sourceBitmap;
        }
        imageView.setImageBitmap(bitmap);
        return true;
    }
}
