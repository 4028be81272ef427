package app.bralanor;

import android.content.DialogInterface;

import belsatra.facechangermaker.MainActivity;

/**
 * The exit dialog's Exit button: closes the home screen, which back alone never does.
 */
public class ExitAppListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	public ExitAppListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only this activity finishes; other activities in the task are left as they are.
		activity.finish();
	}
}
