/*
 * Stand-in for the colour balance filter of GPUImage 1.x (l under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class l extends I {
    public int l;
    public float[] p;
}
