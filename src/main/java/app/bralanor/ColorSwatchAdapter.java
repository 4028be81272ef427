/*
 * Supplies coloured squares for the swatch rows, one per hex string. The click listeners parse
 * getItem's string with Color.parseColor, so each entry must be a colour string that method
 * accepts.
 */
package app.bralanor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.textmodule.TextActivity;

/**
 * Colour squares of TextActivity's swatch rows; getItem gives the "#rrggbb" string.
 */
public class ColorSwatchAdapter extends BaseAdapter {
	public final TextActivity activity;
	public final String[] colorHexes;

	public ColorSwatchAdapter(TextActivity activity, String[] colorHexes) {
		this.activity = activity;
		this.colorHexes = colorHexes;
	}

	@Override
	public int getCount() {
		return colorHexes.length;
	}

	@Override
	public Object getItem(int position) {
		return colorHexes[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_color_swatch, parent, false);
		}
		// The colour is parsed on every bind, so an entry parseColor can't read throws
		// IllegalArgumentException here while the list draws.
		view.setBackgroundColor(Color.parseColor(colorHexes[position]));
		return view;
	}
}
