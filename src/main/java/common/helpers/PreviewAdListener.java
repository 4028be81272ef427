package common.helpers;

import android.view.View;

import belsatra.facechangermaker.Share_Image_Preview_Activity;

/**
 * Ad callback that reveals the preview screen's banner once the ad loads (d).
 */
public class PreviewAdListener extends d.c.b.a.a.b_2 {
	public final Share_Image_Preview_Activity activity;

	public PreviewAdListener(Share_Image_Preview_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void d() {
		Share_Image_Preview_Activity.getAdView(activity).setVisibility(View.VISIBLE);
	}
}
