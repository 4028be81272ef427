/*
 * Stand-in for the gaussian blur filter of GPUImage 1.x (M under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class M extends I {
    public float r;
}
