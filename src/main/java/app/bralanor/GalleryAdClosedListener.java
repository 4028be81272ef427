/*
 * Ad listener that resumes the gallery activity through resumeAfterAd once the ad is closed.
 */
package app.bralanor;

import belsatra.facechangermaker.GalleryActivity;

public class GalleryAdClosedListener extends com.google.android.gms.ads.AdListener {
	public final GalleryActivity activity;

	public GalleryAdClosedListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.resumeAfterAd();
	}
}
