/*
 * Ad listener that passes control back to the crown editor's static onAdClosed handler when an ad
 * is closed.
 */
package app.bralanor;

import belsatra.facechangermaker.CrownEditor;

public class EditorCallback extends com.google.android.gms.ads.AdListener {
	public final CrownEditor editor;

	public EditorCallback(CrownEditor crownEditor) {
		this.editor = crownEditor;
	}

	@Override
	public void onAdClosed() {
		CrownEditor.onAdClosed(editor);
	}
}
