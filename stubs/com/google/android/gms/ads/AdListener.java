/*
 * Stand-in for the ad listener of Google Mobile Ads (not served here). The app's callbacks
 * override the ones they need; the stand-ins never call them, as no ad loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
