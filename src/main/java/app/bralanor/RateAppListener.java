/*
 * Dialog button handler that opens AppInfo.appUrl with an ACTION_VIEW intent. If no app handles
 * it, a toast is shown instead, and the dialog is then cancelled.
 */
package app.bralanor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import belsatra.facechangermaker.MainActivity;

/**
 * Opens the app's store page; without a market app it shows a toast instead.
 */
public class RateAppListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	public RateAppListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.appUrl));
		// startActivity throws ActivityNotFoundException when no installed app handles the link.
		// Catching it keeps the click from crashing.
		try {
			activity.startActivity(mIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
		}
		// This runs on both paths, so the dialog closes whether or not the page opened.
		dialog.cancel();
	}
}
