/*
 * Click handler for overlay 30 on the overlays screen. It decodes the drawable, blends it over
 * sourceBitmap at defaultOpacity, shows the result and reveals the opacity bar.
 */
package app.editor.controls;

import android.graphics.BitmapFactory;
import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.OverlaysActivity;

/**
 * Selects overlay 30, blends it over the source at the default opacity, and shows the opacity seek
 * bar.
 */
public class OverlayButton30ClickListener implements View.OnClickListener {
    public final OverlaysActivity activity;

    public OverlayButton30ClickListener(OverlaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The drawable is decoded again on every click. The new bitmap replaces selectedOverlay,
        // which the opacity listener later blends.
        activity.selectedOverlay = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_o30);
        activity.resultBitmap = OverlaysActivity.blendInto(activity, activity.sourceBitmap, activity.selectedOverlay, activity.defaultOpacity);
        activity.previewImage.setImageBitmap(activity.resultBitmap);
        activity.opacitySeekBar.setVisibility(View.VISIBLE);
    }
}
