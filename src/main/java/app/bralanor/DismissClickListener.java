/*
 * Click handler that closes the given alert dialog and does nothing else; the editor argument is
 * accepted but ignored.
 */
package app.bralanor;

import android.app.AlertDialog;
import android.view.View;

import belsatra.facechangermaker.CrownEditor;

public class DismissClickListener implements View.OnClickListener {
	public final AlertDialog dialog;

	public DismissClickListener(CrownEditor editor, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
