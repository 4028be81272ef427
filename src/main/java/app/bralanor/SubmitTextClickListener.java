/*
 * Submit handler for the tag name dialog: it checks the entered text and adds it to the editor as
 * a message or location label. The dialog stays open while the text is rejected.
 */
package app.bralanor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import belsatra.facechangermaker.CrownEditor;
import belsatra.facechangermaker.R;

public class SubmitTextClickListener implements View.OnClickListener {
	public final CrownEditor editor;

	public final EditText editText;
	public final String type;

	public final AlertDialog dialog;

	public SubmitTextClickListener(CrownEditor editor, EditText editText, String type, AlertDialog dialog) {
		this.editor = editor;
		this.editText = editText;
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// tagText is stored on the editor before the checks, so a rejected entry still overwrites
		// the previous value.
		editor.tagText = editText.getText().toString();
		// Checks run in order: empty text, then more than ten characters, then the type. Any type
		// other than "message" adds a location label.
		if (editor.tagText.length() <= 0) {
			editText.setError(editor.getResources().getString(R.string.add_alert));
		} else if (editor.tagText.length() > 10) {
			editText.setError(editor.getResources().getString(R.string.limit_alert1));
		} else if (type.equals("message")) {
			editor.addMessageLabel(editor.tagText);
			dialog.dismiss();
		} else {
			CrownEditor.addLocationLabelOf(editor, editor.tagText);
			dialog.dismiss();
		}
	}
}
