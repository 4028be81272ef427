/*
 * Text watcher that marks the edit field with an error while its text is longer than ten
 * characters and clears the error otherwise; only onTextChanged does any work.
 */
package app.bralanor;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import belsatra.facechangermaker.CrownEditor;
import belsatra.facechangermaker.R;

public class LimitTextWatcher implements TextWatcher {
	public final CrownEditor editor;

	public final EditText editText;

	public LimitTextWatcher(CrownEditor editor, EditText editText) {
		this.editor = editor;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: at 11 characters the limit_alert1 message is set as the error, and at 10 or
		// fewer setError(null) removes it. This is the same bound SubmitTextClickListener enforces
		// on submit.
		if (s.length() > 10) {
			try {
				editText.setError(editor.getResources().getString(R.string.limit_alert1));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		} else {
			try {
				editText.setError(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
