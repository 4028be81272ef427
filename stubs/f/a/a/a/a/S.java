/*
 * Stand-in for the highlight/shadow filter of GPUImage 1.x (S under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class S extends I {
    public int k;
    public float l;
    public int m;
    public float n;
}
