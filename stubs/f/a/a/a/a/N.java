/*
 * Stand-in for the glass sphere filter of GPUImage 1.x (N under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class N extends I {
    public float m;
    public int n;
}
