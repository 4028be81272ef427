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
        // ACTION_CANCEL ends the press like an up; every other action, such as a move, is consumed
        // without changing the image.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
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
