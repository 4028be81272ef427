/*
 * Handles a tap in the background colour row by clearing the pattern choice and storing the tapped
 * colour on the activity. It then shows that colour as a plain fill on the background preview. The
 * adapter supplies the hex string, and the activity's static accessors hold the shared state.
 */
package app.bralanor;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import belsatra.facechangermaker.textmodule.TextActivity;

/**
 * A tap on a swatch of the background row replaces any pattern by that solid colour.
 */
public class BgColorItemListener implements AdapterView.OnItemClickListener {
	public final TextActivity activity;
	public final ColorSwatchAdapter adapter;

	public BgColorItemListener(TextActivity activity, ColorSwatchAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// "0" is the no-pattern marker that TextInfo also uses, so a solid colour and a pattern
		// are never both selected.
		TextActivity.setBgDrawable(activity, "0");
		TextActivity.setBgColor(activity, Color.parseColor((String) adapter.getItem(position)));

		// The image is cleared so that only the background colour set on the next line shows in
		// the preview.
		TextActivity.getBgImage(activity).setImageBitmap(null);
		TextActivity.getBgImage(activity).setBackgroundColor(TextActivity.getBgColor(activity));
		TextActivity.getBgImage(activity).setVisibility(View.VISIBLE);
	}
}
