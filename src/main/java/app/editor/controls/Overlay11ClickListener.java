/*
 * Click handler for one overlay choice. It decodes editor_o11 into the activity's selectedOverlay,
 * blends it over sourceBitmap at defaultOpacity through OverlaysActivity.blendInto, and shows the
 * resultBitmap in the preview.
 */
package app.editor.controls;

import android.graphics.BitmapFactory;
import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.OverlaysActivity;

public class Overlay11ClickListener implements View.OnClickListener {
    public final OverlaysActivity activity;

    public Overlay11ClickListener(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Stored on the activity rather than in a local variable, so the chosen overlay stays
        // available to other activity code after this click returns.
        this.activity.selectedOverlay = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.editor_o11);
        this.activity.resultBitmap = OverlaysActivity.blendInto(this.activity, this.activity.sourceBitmap, this.activity.selectedOverlay, this.activity.defaultOpacity);
        this.activity.previewImage.setImageBitmap(this.activity.resultBitmap);
        // The opacity slider only matters once an overlay is chosen.
        this.activity.opacitySeekBar.setVisibility(View.VISIBLE);
    }
}
