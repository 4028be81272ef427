package app.bralanor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import belsatra.facechangermaker.textmodule.TextActivity;

/**
 * A tap on a font cell keeps the font's asset path for the result and shows the text in it.
 */
public class FontItemListener implements AdapterView.OnItemClickListener {
	public final TextActivity activity;
	public final FontNameAdapter adapter;

	public FontItemListener(TextActivity activity, FontNameAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The returned asset path is the one the typeface is loaded from.
		String fontPath = TextActivity.setFontName(activity, (String) adapter.getItem(position));
		// createFromAsset throws when the path names no font in assets.
		TextActivity.getEditText(activity).setTypeface(Typeface.createFromAsset(activity.getAssets(), fontPath));
	}
}
