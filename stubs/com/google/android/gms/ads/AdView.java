/*
 * Stand-in for the banner view of Google Mobile Ads, which no registry here serves.
 * It has no ads to give: a request loads nothing, so the listener is never told of a loaded
 * banner and the view stays as the layout left it. It makes no network call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request: the stand-in has none. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

}
