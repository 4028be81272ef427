package common.helpers;

import android.view.View;

import belsatra.facechangermaker.Share_Image_Preview_Activity;

/**
 * Ad callback that reveals the preview screen's banner once the ad loads.
 */
public class PreviewAdListener extends com.google.android.gms.ads.AdListener {
	public final Share_Image_Preview_Activity activity;

	public PreviewAdListener(Share_Image_Preview_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		// Only a loaded ad makes the banner visible; nothing here hides it again.
		Share_Image_Preview_Activity.getAdView(activity).setVisibility(View.VISIBLE);
	}
}
