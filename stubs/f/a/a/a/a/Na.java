/*
 * Stand-in for the vignette filter of GPUImage 1.x (Na under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class Na extends I {
    public int o;
    public float p;
}
