/*
 * Stand-in for the ad request of Google Mobile Ads (not served here); field a is the
 * request that the interstitial's loader takes.
 */
package d.c.b.a.a;

public class d_2 {
    public final Object a = new Object();
}
