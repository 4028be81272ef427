package app.editor.controls;

import belsatra.facechangermaker.editormodule.OverlaysActivity;

/**
 * Ad listener whose onAdClosed() passes straight through to OverlaysActivity.refreshPreview for the
 * held activity.
 */
public class OverlaysAdClosedListener extends com.google.android.gms.ads.AdListener {
    public final OverlaysActivity activity;

    public OverlaysAdClosedListener(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override
    public void onAdClosed() {
        // Called on close only, so the refresh happens once the ad is gone.
        OverlaysActivity.refreshPreview(this.activity);
    }
}
