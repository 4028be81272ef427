/*
 * Tab listener for the sticker panel: it highlights the chosen tab in the sticker tab host, then
 * points the sticker recycler at the adapter for that category. The same recycler is reused for
 * every tab, and only its adapter changes.
 */
package app.bralanor;

import belsatra.facechangermaker.CrownEditor;
import belsatra.facechangermaker.demo.view.TabHost;

public class StickerTabSelectListener implements TabHost.OnTabSelectedListener {
	public final CrownEditor editor;

	public StickerTabSelectListener(CrownEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onTabSelected(int index, String tabTag) {

		// Index 0 is face mask, 1 cap, 2 google, 3 small flower, 4 animal, 5 nose, 6 face and 7
		// ear; any index outside 0 to 7 only moves the highlight.
		CrownEditor.getStickerTabHost(editor).setTabSelected(index);
		if (index == 0) {
			CrownEditor.getStickerRecycler(editor).setAdapter(CrownEditor.getFaceMaskAdapter(editor));
		}
		if (index == 1) {
			CrownEditor.getStickerRecycler(editor).setAdapter(CrownEditor.getCapAdapter(editor));
		}
		if (index == 2) {
			CrownEditor.getStickerRecycler(editor).setAdapter(CrownEditor.getGoogleAdapter(editor));
		}
		if (index == 3) {
			CrownEditor.getStickerRecycler(editor).setAdapter(CrownEditor.getSmallFlowerAdapter(editor));
		}
		if (index == 4) {
			CrownEditor.getStickerRecycler(editor).setAdapter(CrownEditor.getAnimalAdapter(editor));
		}
		if (index == 5) {
			CrownEditor.getStickerRecycler(editor).setAdapter(CrownEditor.getNoseAdapter(editor));
		}
		if (index == 6) {
			CrownEditor.getStickerRecycler(editor).setAdapter(CrownEditor.getFaceAdapter(editor));
		}
		if (index == 7) {
			CrownEditor.getStickerRecycler(editor).setAdapter(CrownEditor.getEarAdapter(editor));
		}
	}
}
