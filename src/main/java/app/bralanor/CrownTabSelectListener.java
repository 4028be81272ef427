/*
 * Tab listener for the crown panel: it marks the chosen tab as selected in the crown tab host,
 * then swaps the crown recycler's adapter to the item set for that tab.
 */
package app.bralanor;

import belsatra.facechangermaker.CrownEditor;
import belsatra.facechangermaker.demo.view.TabHost;

public class CrownTabSelectListener implements TabHost.OnTabSelectedListener {
	public final CrownEditor editor;

	public CrownTabSelectListener(CrownEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onTabSelected(int index, String tabTag) {

		// Index 0 shows the beard adapter, 1 flower, 2 hair and 3 band; any other index only moves
		// the tab highlight and leaves the current adapter in place.
		CrownEditor.getCrownTabHost(editor).setTabSelected(index);
		if (index == 0) {
			CrownEditor.getCrownRecycler(editor).setAdapter(CrownEditor.getBeardAdapter(editor));
		}
		if (index == 1) {
			CrownEditor.getCrownRecycler(editor).setAdapter(CrownEditor.getFlowerAdapter(editor));
		}
		if (index == 2) {
			CrownEditor.getCrownRecycler(editor).setAdapter(CrownEditor.getHairAdapter(editor));
		}
		if (index == 3) {
			CrownEditor.getCrownRecycler(editor).setAdapter(CrownEditor.getBandAdapter(editor));
		}
	}
}
