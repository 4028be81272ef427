package app.bralanor;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import belsatra.facechangermaker.CrownEditor;
import belsatra.facechangermaker.R;
import belsatra.facechangermaker.ShareImageActivity;

/**
 * Runs when the save dialog closes: shows the saved path, opens the share screen with that path,
 * then hands off to the editor's ad-or-finish step. A failed save leaves no path, and the editor
 * stays open with its work.
 */
public class SavedDialogDismissListener implements DialogInterface.OnDismissListener {
	public final CrownEditor crownEditor;

	public SavedDialogDismissListener(CrownEditor crownEditor) {
		this.crownEditor = crownEditor;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (crownEditor.savedImagePath == null) {
			return;
		}
		Toast.makeText(crownEditor.getApplicationContext(), crownEditor.getString(R.string.saved) + " " + crownEditor.savedImagePath, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(crownEditor, ShareImageActivity.class);
		intent.putExtra("uri", crownEditor.savedImagePath);
		// The "crown" tag identifies the source screen to ShareImageActivity.
		intent.putExtra("activity", "crown");
		crownEditor.startActivity(intent);
		crownEditor.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		CrownEditor.showAdOrFinish(crownEditor);
	}
}
