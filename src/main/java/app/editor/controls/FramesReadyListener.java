package app.editor.controls;

import belsatra.facechangermaker.editormodule.FramesActivity;

/**
 * Ad listener that hands control back to the frames screen.
 */
public class FramesReadyListener extends d.c.b.a.a.b_2 {
    public final FramesActivity activity;

    public FramesReadyListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        FramesActivity.finishAfterAd(activity);
    }
}
