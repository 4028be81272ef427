/*
 * Stand-in for the opacity filter of GPUImage 1.x (ha under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class ha extends I {
    public int k;
    public float l;
}
