package app.bralanor;

import android.view.View;

import belsatra.facechangermaker.MainActivity;

/**
 * Ad callback that reveals the home screen's banner once the ad loads (d).
 */
public class BannerAdListener extends d.c.b.a.a.b_2 {
	public final MainActivity activity;

	public BannerAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void d() {
		MainActivity.getAdView(activity).setVisibility(View.VISIBLE);
	}
}
