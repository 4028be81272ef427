/*
 * Click handler that only dismisses the dialog it was built with; the activity argument is
 * accepted but never stored.
 */
package app.bralanor;

import android.app.Dialog;
import android.view.View;

import belsatra.facechangermaker.GalleryActivity;

public class CancelClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public CancelClickListener(GalleryActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
