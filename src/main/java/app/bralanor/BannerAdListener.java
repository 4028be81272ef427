package app.bralanor;

import android.view.View;

import belsatra.facechangermaker.MainActivity;

/**
 * Ad callback that reveals the home screen's banner once the ad loads.
 */
public class BannerAdListener extends com.google.android.gms.ads.AdListener {
	public final MainActivity activity;

	public BannerAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		// A failed load does not reach here, so it leaves the banner's visibility unchanged.
		MainActivity.getAdView(activity).setVisibility(View.VISIBLE);
	}
}
