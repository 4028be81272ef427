package app.bralanor;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import belsatra.facechangermaker.textmodule.TextActivity;

/**
 * A tap on a swatch of the text colour row sets that colour as the text colour.
 */
public class TextColorItemListener implements AdapterView.OnItemClickListener {
	public final TextActivity activity;
	public final ColorSwatchAdapter adapter;

	public TextColorItemListener(TextActivity activity, ColorSwatchAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// parseColor throws on a malformed string, so every swatch entry must be a valid colour.
		TextActivity.updateColor(activity, Color.parseColor((String) adapter.getItem(position)), 1);
	}
}
