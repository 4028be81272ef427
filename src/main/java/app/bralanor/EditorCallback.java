package app.bralanor;

import belsatra.facechangermaker.CrownEditor;

/**
 * Ad callback that tells the editor once the ad closes.
 */
public class EditorCallback extends d.c.b.a.a.b_2 {
	public final CrownEditor editor;

	public EditorCallback(CrownEditor crownEditor) {
		this.editor = crownEditor;
	}

	@Override
	public void a() {
		CrownEditor.onAdClosed(editor);
	}
}
