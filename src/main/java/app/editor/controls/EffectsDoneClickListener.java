package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.EffectsActivity;
import belsatra.facechangermaker.editormodule.PhotoEditor;

/**
 * Captures the filtered render into the editor's picture and closes the effects screen. If the
 * capture is interrupted, the screen stays open and the picture is not changed.
 */
public class EffectsDoneClickListener implements View.OnClickListener {
    public final EffectsActivity activity;

    public EffectsDoneClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The capture replaces the shared working picture that other screens, such as crop,
            // read when they open.
            PhotoEditor.editedBitmap = activity.gpuImageView.capture();
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
