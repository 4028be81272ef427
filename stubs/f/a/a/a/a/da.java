/*
 * Stand-in for the monochrome filter of GPUImage 1.x (da under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class da extends I {
    public int k;
    public float l;
}
