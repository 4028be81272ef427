/*
 * Stand-in for the sphere refraction filter of GPUImage 1.x (Ca under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class Ca extends I {
    public float m;
    public int n;
}
