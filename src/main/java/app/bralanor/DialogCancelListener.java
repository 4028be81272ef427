/*
 * Cancel handler for the tag delete dialog; it only dismisses the dialog, and the gesture listener
 * argument is not kept.
 */
package app.bralanor;

import android.app.AlertDialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
	public final AlertDialog alertDialog;

	public DialogCancelListener(TagGestureListener gestureListener, AlertDialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		alertDialog.dismiss();
	}
}
