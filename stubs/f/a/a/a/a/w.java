/*
 * Stand-in for the dissolve blend filter of GPUImage 1.x (w under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class w extends I {
    public int p;
    public float q;
}
