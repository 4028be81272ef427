package app.bralanor;

import android.app.Dialog;
import android.view.View;

import belsatra.facechangermaker.ShareImageActivity;

/**
 * Closes the remove-watermark dialog; the activity argument is not kept.
 */
public class NoThanksClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public NoThanksClickListener(ShareImageActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only dismisses; unlike the watch-ad button, no save is started.
		dialog.dismiss();
	}
}
