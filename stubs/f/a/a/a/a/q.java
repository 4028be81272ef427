/*
 * Stand-in for the contrast filter of GPUImage 1.x (q under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class q extends I {
    public int k;
    public float l;

    public q(float contrast) {
        l = contrast;
    }
}
