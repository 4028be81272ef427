package app.bralanor;

import android.view.View;

import belsatra.facechangermaker.ShareImageActivity;

/**
 * Ad callback that reveals the share screen's banner once the ad loads.
 */
public class ShareAdListener extends com.google.android.gms.ads.AdListener {
	public final ShareImageActivity activity;

	public ShareAdListener(ShareImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		ShareImageActivity.getAdView(activity).setVisibility(View.VISIBLE);
	}
}
