/*
 * Scrollable strip of text tabs. A click reports the tab's position and label to one listener, and
 * setTabSelected repaints the backgrounds.
 */
package belsatra.facechangermaker.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belsatra.facechangermaker.R;

/**
 * A scrollable row of text tabs. It only reports clicks; the listener decides what a tab shows and
 * calls setTabSelected to move the highlight.
 */
public class TabHost extends HorizontalScrollView {

	public interface OnTabSelectedListener {
		void onTabSelected(int index, String tabTag);
	}

	private final LinearLayout tabs;
	private OnTabSelectedListener listener;

	public TabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// A HorizontalScrollView holds only one direct child, so every tab goes into this row.
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	public void addTab(String label) {
		// The child count before adding becomes the new tab's index, so tabs are numbered 0, 1, 2
		// in call order.
		final int index = tabs.getChildCount();
		final TextView tab = new TextView(getContext());
		tab.setText(label);
		tab.setTextColor(getResources().getColor(R.color.color_white));
		tab.setGravity(Gravity.CENTER);
		// This converts 12 dp to pixels. At density 2.0 that gives 24 px at the sides and 12 px
		// above and below.
		int pad = Math.round(12 * getResources().getDisplayMetrics().density);
		tab.setPadding(pad, pad / 2, pad, pad / 2);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTabSelected(index, label);
				}
			}
		});
		tabs.addView(tab);
	}

	public void setTabSelected(int index) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Background 0 clears the highlight, so an index outside the tab range leaves no tab
			// highlighted.
			tabs.getChildAt(i).setBackgroundResource(i == index ? R.drawable.crop_buttons1 : 0);
		}
	}

	public void setOnTabClickListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}
}
