/*
 * Stand-in for the sepia filter of GPUImage 1.x (va under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class va extends I {
    public float k;
    public int n;
}
