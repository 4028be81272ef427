package app.bralanor;

import android.view.View;

import belsatra.facechangermaker.GalleryActivity;

/**
 * Ad callback that reveals the gallery ad view once the ad loads (d). Failures (a) are ignored.
 */
public class GalleryEmptyCallback extends d.c.b.a.a.b_2 {
	public final GalleryActivity activity;

	public GalleryEmptyCallback(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int i) {

	}

	@Override
	public void d() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
