package app.bralanor;

import android.app.Dialog;
import android.view.View;

import belsatra.facechangermaker.ShareImageActivity;

/**
 * Closes the remove-watermark dialog and saves the picture again without the logo. The app has
 * no rewarded ad, so the save follows at once.
 */
public class WatchAdClickListener implements View.OnClickListener {
	public final ShareImageActivity activity;
	public final Dialog dialog;

	public WatchAdClickListener(ShareImageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before the save starts, so it does not sit over the progress dialog.
		dialog.dismiss();
		activity.showSaveProgress();
	}
}
