package app.editor.controls;

import belsatra.facechangermaker.editormodule.FramesActivity;

/**
 * Ad listener that hands control back to the frames screen.
 */
public class FramesAdClosedListener extends com.google.android.gms.ads.AdListener {
    public final FramesActivity activity;

    public FramesAdClosedListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Runs on close only, so the screen finishes after the ad, not while it shows.
        FramesActivity.finishAfterAd(activity);
    }
}
