package app.editor.controls;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import belsatra.facechangermaker.editormodule.PhotoEditor;

public class PhotoEditorCompareTouchListener implements View.OnTouchListener {
    public final PhotoEditor editor;

    public PhotoEditorCompareTouchListener(PhotoEditor photoEditor) {
        this.editor = photoEditor;
    }

    // Pressing shows the original bitmap, releasing shows the edited one again.
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Bitmap bitmap;
        ImageView imageView;
        int action = motionEvent.getAction();
        // ACTION_CANCEL ends the press like an up; every other action is consumed with the image
        // left unchanged.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return true;
            }
            imageView = this.editor.previewImage;
            bitmap = PhotoEditor.editedBitmap;
        } else {
            imageView = this.editor.previewImage;
            bitmap = PhotoEditor.originalBitmap;
        }
        imageView.setImageBitmap(bitmap);
        return true;
    }
}
