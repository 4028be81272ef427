/*
 * Hands the framed photo back by copying the frames screen's editedBitmap into the static
 * PhotoEditor.editedBitmap, then finishes the activity and calls FramesActivity.showAdOrFinish.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.FramesActivity;
import belsatra.facechangermaker.editormodule.PhotoEditor;

/**
 * Listener for the frames "done" button.
 */
public class FrameDoneListener implements View.OnClickListener {
    public final FramesActivity activity;

    public FrameDoneListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Copied before finish() so the result is stored before the screen closes.
        PhotoEditor.editedBitmap = this.activity.editedBitmap;
        activity.finish();
        FramesActivity.showAdOrFinish(activity);
    }
}
