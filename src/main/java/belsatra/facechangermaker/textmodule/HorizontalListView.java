/*
 * Lays out one child view per adapter item in a single LinearLayout inside a horizontal scroll
 * view. A tap on the item at index i goes to the registered item click listener, with i as both
 * position and id and a null parent.
 */
package belsatra.facechangermaker.textmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A scrolling row holding one view per adapter item; a tap on item n reports position n to the
 * item click listener (with no parent).
 */
public class HorizontalListView extends HorizontalScrollView {
	public final LinearLayout row;
	public AdapterView.OnItemClickListener onItemClickListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		// Clearing first makes a second setAdapter call replace the row instead of appending to
		// it.
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView asks the adapter for a fresh view for every item; nothing is
			// recycled.
			final View item = adapter.getView(i, null, row);
			item.setOnClickListener(new ItemClickListener(i));
			row.addView(item);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	class ItemClickListener implements View.OnClickListener {
		public final int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (onItemClickListener != null) {
				// The parent is null because this view is not an AdapterView, and the id simply
				// repeats the position.
				onItemClickListener.onItemClick(null, v, position, position);
			}
		}
	}
}
