package app.bralanor;

import android.content.DialogInterface;

import belsatra.facechangermaker.MainActivity;

/**
 * The permission dialog's Exit button: closes the app instead of asking for storage access.
 */
public class PermissionExitListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	/**
	 * The second argument is not kept; only the first activity is finished.
	 */
	public PermissionExitListener(MainActivity activity, MainActivity mainActivity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
