/*
 * Gallery click handler that opens the share preview screen for one photo, passes the URI's path
 * as the "uri" extra, and then dismisses the options dialog.
 */
package app.bralanor;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import belsatra.facechangermaker.GalleryActivity;
import belsatra.facechangermaker.Share_Image_Preview_Activity;

public class ShareImageClickListener implements View.OnClickListener {
	public final GalleryActivity activity;
	public final Uri uri;
	public final Dialog dialog;

	public ShareImageClickListener(GalleryActivity activity, Uri uri, Dialog dialog) {
		this.activity = activity;
		this.uri = uri;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Share_Image_Preview_Activity.class);
		// Only the path part of the URI is sent, so the receiver gets a file path without the
		// scheme.
		intent.putExtra("uri", uri.getPath());
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
