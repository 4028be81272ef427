package app.bralanor;

import android.view.View;

import belsatra.facechangermaker.GalleryActivity;

/**
 * Ad callback that reveals the gallery ad view once the ad loads. Failures are ignored.
 */
public class GalleryBannerAdListener extends com.google.android.gms.ads.AdListener {
	public final GalleryActivity activity;

	public GalleryBannerAdListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int i) {

	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
