/*
 * Stand-in for the brightness filter of GPUImage 1.x (h_2 under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class h_2 extends I {
    public int k;
    public float l;

    public h_2(float brightness) {
        l = brightness;
    }
}
