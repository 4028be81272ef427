/*
 * Stand-in for the RGB filter of GPUImage 1.x (ma under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class ma extends I {
    public int k;
    public float l;
    public boolean q;
}
