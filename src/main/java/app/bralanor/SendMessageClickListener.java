/*
 * Click handler that opens the editor's tag name dialog in "message" mode, then closes the chooser
 * dialog it came from.
 */
package app.bralanor;

import android.app.Dialog;
import android.view.View;

import belsatra.facechangermaker.CrownEditor;

public class SendMessageClickListener implements View.OnClickListener {
	public final CrownEditor editor;

	public final Dialog dialog;

	public SendMessageClickListener(CrownEditor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CrownEditor.openTagNameDialog(editor, "message");
		dialog.dismiss();
	}
}
