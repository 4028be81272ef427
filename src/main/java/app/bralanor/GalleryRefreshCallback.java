package app.bralanor;

import belsatra.facechangermaker.GalleryActivity;

/**
 * Ad callback that tells the gallery once the ad closes.
 */
public class GalleryRefreshCallback extends d.c.b.a.a.b_2 {
	public final GalleryActivity activity;

	public GalleryRefreshCallback(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.resumeAfterAd();
	}
}
