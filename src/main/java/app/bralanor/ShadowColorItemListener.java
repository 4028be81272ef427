package app.bralanor;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import belsatra.facechangermaker.textmodule.TextActivity;

/**
 * A tap on a swatch of the shadow colour row sets that colour as the shadow colour.
 */
public class ShadowColorItemListener implements AdapterView.OnItemClickListener {
	public final TextActivity activity;
	public final ColorSwatchAdapter adapter;

	public ShadowColorItemListener(TextActivity activity, ColorSwatchAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextActivity.updateColor(activity, Color.parseColor((String) adapter.getItem(position)), 2);
	}
}
