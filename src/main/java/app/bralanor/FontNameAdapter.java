/*
 * Supplies font grid cells, one per asset path. Each cell is a TextView drawn in the typeface
 * loaded from its path. getItem returns the path, which FontItemListener passes on to
 * TextActivity.
 */
package app.bralanor;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.textmodule.TextActivity;

/**
 * Font grid cells, each a sample drawn in the font; getItem gives the font's asset path.
 */
public class FontNameAdapter extends BaseAdapter {
	public final TextActivity activity;
	public final String[] fontPaths;

	public FontNameAdapter(TextActivity activity, String[] fontPaths) {
		this.activity = activity;
		this.fontPaths = fontPaths;
	}

	@Override
	public int getCount() {
		return fontPaths.length;
	}

	@Override
	public Object getItem(int position) {
		return fontPaths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflated layout's root must be a TextView. The sample text comes from that layout,
		// and only the typeface is set here.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_font_name, parent, false);
		}
		// A Typeface is created from assets on every bind, recycled cells included. A path missing
		// from the assets makes createFromAsset throw.
		view.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontPaths[position]));
		return view;
	}
}
