/*
 * Feeds a list widget with background-pattern thumbnails, one per drawable id, in array order.
 * Each item is the drawable id itself, and its row id is its position.
 */
package app.bralanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import belsatra.facechangermaker.R;
import belsatra.facechangermaker.textmodule.TextActivity;

/**
 * Thumbnails of the background patterns, in the order of the given drawable ids.
 */
public class BgDrawableAdapter extends BaseAdapter {
	public final TextActivity activity;
	public final int[] drawableIds;

	public BgDrawableAdapter(TextActivity activity, int[] drawableIds) {
		this.activity = activity;
		this.drawableIds = drawableIds;
	}

	@Override
	public int getCount() {
		return drawableIds.length;
	}

	@Override
	public Object getItem(int position) {
		return drawableIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as given, and a new one is inflated only when there is none.
		// The layout's root must be an ImageView, or the cast fails.
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_bg_drawable, parent, false);
		}
		view.setImageResource(drawableIds[position]);
		return view;
	}
}
