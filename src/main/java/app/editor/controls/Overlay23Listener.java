/*
 * Click handler that decodes overlay drawable editor_o23, blends it over the activity's source
 * bitmap at its default opacity, and shows the result in the preview along with the opacity seek
 * bar.
 */
package app.editor.controls;

import android.graphics.BitmapFactory;
import android.view.View;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.editormodule.OverlaysActivity;

public class Overlay23Listener implements View.OnClickListener {

    public final OverlaysActivity activity;

    public Overlay23Listener(OverlaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Kept in selectedOverlay rather than a local, so the decoded overlay stays on the
        // activity after the click.
        activity.selectedOverlay = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_o23);
        activity.resultBitmap = OverlaysActivity.blendInto(activity, activity.sourceBitmap, activity.selectedOverlay, activity.defaultOpacity);
        activity.previewImage.setImageBitmap(activity.resultBitmap);
        activity.opacitySeekBar.setVisibility(View.VISIBLE);
    }
}
