/*
 * Stand-in for the haze filter of GPUImage 1.x (Q under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class Q extends I {
    public float k;
    public int l;
    public float m;
    public int n;
}
