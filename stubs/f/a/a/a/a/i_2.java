/*
 * Stand-in for the bulge distortion filter of GPUImage 1.x (i_2 under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class i_2 extends I {
    public float k;
    public int l;
    public float m;
    public int n;
}
