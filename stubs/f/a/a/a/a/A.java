/*
 * Stand-in for the exposure filter of GPUImage 1.x (A under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class A extends I {
    public int k;
    public float l;
}
