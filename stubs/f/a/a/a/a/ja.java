/*
 * Stand-in for the pixelation filter of GPUImage 1.x (ja under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class ja extends I {
    public float m;
    public int n;
}
