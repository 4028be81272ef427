package app.bralanor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import belsatra.facechangermaker.ShareImageActivity;

/**
 * Writes the picture without the logo over the saved file as JPEG, then dismisses the progress
 * dialog. Without that picture (the editor's static is gone) the file is left as it is.
 */
public class SaveImageTask implements Runnable {
	public final ShareImageActivity activity;
	public final ProgressDialog progressD;

	public SaveImageTask(ShareImageActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressD = progressDialog;
	}

	@Override
	public void run() {
		File file = new File(activity.imagePath);
		try {
			// Without the picture no stream is opened, so the file keeps its earlier contents.
			if (activity.unwatermarkedBitmap != null) {
				// Opening the stream truncates the file, so the earlier save is overwritten.
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				// Quality 100 is the highest JPEG setting; JPEG keeps no alpha.
				activity.unwatermarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
				fileOutputStream.close();
				// Let the media scanner index the rewritten image
				activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the dialog closes even when writing fails.
		progressD.dismiss();
	}
}
