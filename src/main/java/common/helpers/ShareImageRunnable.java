package common.helpers;

import android.app.ProgressDialog;

import app.bralanor.ShareImageTask;
import belsatra.facechangermaker.Share_Image_Preview_Activity;

/**
 * The preview screen's share: the same job as ShareImageTask, on the preview's picture.
 */
public class ShareImageRunnable extends ShareImageTask {
	public ShareImageRunnable(Share_Image_Preview_Activity activity, ProgressDialog progressDialog) {
		// imagePath is read once, here, so a later change to the activity's field does not reach
		// this task.
		super(activity, activity.imagePath, progressDialog);
	}
}
