/*
 * Runnable that builds a send intent for the saved JPEG, opens the system chooser and then
 * dismisses the progress dialog. The file goes out as a FileProvider content URI with a read grant
 * rather than as a file path. The public constructor takes the path from ShareImageActivity.
 */
package app.bralanor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import belsatra.facechangermaker.ShareImageActivity;

/**
 * Offers the saved picture to any app that takes images, through the app's FileProvider, with the
 * share text; then dismisses the progress dialog.
 */
public class ShareImageTask implements Runnable {
	public final Activity activity;
	public final String imagePath;
	public final ProgressDialog progressD;

	public ShareImageTask(ShareImageActivity activity, ProgressDialog progressDialog) {
		// imagePath is read once here, so a later change to activity.imagePath does not reach this
		// task.
		this(activity, activity.imagePath, progressDialog);
	}

	protected ShareImageTask(Activity activity, String imagePath, ProgressDialog progressDialog) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.progressD = progressDialog;
	}

	@Override
	public void run() {
		try {
			// getUriForFile throws IllegalArgumentException for a file outside the paths the
			// provider shares. The catch below logs it, and no chooser opens.
			Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), "belsatra.facechangermaker.provider", new File(imagePath));
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.putExtra(Intent.EXTRA_TEXT, AppInfo.shareText + " " + AppInfo.appUrl);
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivity(Intent.createChooser(share, "Share Image"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Dismissing in finally closes the progress dialog even when sharing fails.
			progressD.dismiss();
		}
	}
}
