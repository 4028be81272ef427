/*
 * Applies frame 14 on click: decodes its drawable, passes it with the original photo to
 * FramesActivity.overlayBitmaps, keeps the result as editedBitmap and shows it in the preview.
 */
package app.editor.controls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.FramesActivity;

/**
 * Listener for "option 14" frame button.
 */
public class FrameOption14Listener implements View.OnClickListener {
    public final FramesActivity activity;

    public FrameOption14Listener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap match = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_f14);
        // The base is originalBitmap, not editedBitmap, so an earlier frame's result is not passed
        // in as the base; editedBitmap is what the done button and touch preview read.
        activity.editedBitmap = FramesActivity.overlayBitmaps(this.activity, activity.originalBitmap, match);
        activity.imageView.setImageBitmap(activity.editedBitmap);
    }
}
