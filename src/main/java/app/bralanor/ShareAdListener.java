package app.bralanor;

import android.view.View;

import belsatra.facechangermaker.ShareImageActivity;

/**
 * Ad callback that reveals the share screen's banner once the ad loads (d).
 */
public class ShareAdListener extends d.c.b.a.a.b_2 {
	public final ShareImageActivity activity;

	public ShareAdListener(ShareImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void d() {
		ShareImageActivity.getAdView(activity).setVisibility(View.VISIBLE);
	}
}
