/*
 * Stand-in for the gamma filter of GPUImage 1.x (K under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class K extends I {
    public int k;
    public float l;
}
