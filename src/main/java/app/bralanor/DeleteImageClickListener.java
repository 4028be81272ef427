/*
 * Click handler for the gallery's delete action: it asks the activity to delete the photo at the
 * URI. On success it drops the photo from the adapter and updates the empty-gallery label; on
 * failure it shows an error toast. The dialog closes in both cases.
 */
package app.bralanor;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import belsatra.facechangermaker.GalleryActivity;
import belsatra.facechangermaker.R;

public class DeleteImageClickListener implements View.OnClickListener {
	public final GalleryActivity activity;
	public final Uri uri;
	public final Dialog dialog;

	public DeleteImageClickListener(GalleryActivity activity, Uri uri, Dialog dialog) {
		this.activity = activity;
		this.uri = uri;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (activity.deletePhoto(uri)) {
			activity.adapter.remove(uri);
			activity.adapter.notifyDataSetChanged();
			// The label follows the size of activity.photoUris after removal: 0 shows the
			// no-pictures text, and anything above 0 hides it.
			if (activity.photoUris.size() == 0) {
				activity.findViewById(R.id.txt_nopics).setVisibility(View.VISIBLE);
			} else {
				activity.findViewById(R.id.txt_nopics).setVisibility(View.GONE);
			}
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
	}
}
