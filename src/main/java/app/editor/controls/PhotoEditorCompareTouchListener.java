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
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, which ends the press
        // like an up; every other action is consumed with the image left unchanged.
        if (action != 0) {
            if (action != 1 && action != 3) {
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
