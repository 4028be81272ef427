/*
 * Stand-in for the ad listener of Google Mobile Ads (not served here): a() = ad closed,
 * a(int) = failed to load, d() = loaded. The app's callbacks override the ones they need.
 */
package d.c.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
