/*
 * Click handler for one frame choice. It decodes the editor_f9 drawable, lays it over the
 * activity's originalBitmap with FramesActivity.overlayBitmaps, stores the result as editedBitmap
 * and shows it.
 */
package app.editor.controls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.FramesActivity;

public class Frame9ClickListener implements View.OnClickListener {
    public final FramesActivity activity;

    public Frame9ClickListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.editor_f9);
        // The base passed in is originalBitmap, not the current editedBitmap, so a new pick does
        // not start from an earlier framed result.
        this.activity.editedBitmap = FramesActivity.overlayBitmaps(this.activity, this.activity.originalBitmap, decodeResource);
        this.activity.imageView.setImageBitmap(this.activity.editedBitmap);
    }
}
