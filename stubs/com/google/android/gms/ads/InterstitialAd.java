/*
 * Stand-in for the interstitial ad of Google Mobile Ads (not served here). It has no ads to
 * give: isLoaded() and isLoading() answer false, so every "show the ad, else go on" branch goes
 * on at once. It makes no network call.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /** Loads an ad for the request: the stand-in has none. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Does nothing, while the real call displays a loaded ad.
     */
    public void show() {
    }
}
