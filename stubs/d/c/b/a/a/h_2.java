/*
 * Stand-in for the interstitial ad of Google Mobile Ads (not served here). It has no ads to
 * give: a() (is loaded) and b() (is loading) answer false, so every "show the ad, else go on"
 * branch goes on at once. It makes no network call.
 */
package d.c.b.a.a;

import android.content.Context;

public class h_2 {
    /** The loader behind the ad: a(request) loads, d() shows. */
    public final Loader a = new Loader();
    private String adUnitId;
    private b_2 adListener;

    public h_2(Context context) {
    }

    public void a(String unitId) {
        adUnitId = unitId;
    }

    public void a(b_2 listener) {
        adListener = listener;
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public static class Loader {
        public void a(Object request) {
        }

        public void d() {
        }
    }
}
