/*
 * Done handler that hands the overlay result back through the static PhotoEditor.editedBitmap,
 * closes the overlays screen, and then asks OverlaysActivity to show its interstitial.
 */
package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.OverlaysActivity;
import belsatra.facechangermaker.editormodule.PhotoEditor;

public class OverlaysDoneClickListener implements View.OnClickListener {
    public final OverlaysActivity activity;

    public OverlaysDoneClickListener(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A plain reference assignment, so PhotoEditor sees the same bitmap object the overlay
        // screen built.
        PhotoEditor.editedBitmap = this.activity.resultBitmap;
        this.activity.finish();
        OverlaysActivity.showInterstitial(this.activity);
    }
}
