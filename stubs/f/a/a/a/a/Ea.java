/*
 * Stand-in for the swirl filter of GPUImage 1.x (Ea under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class Ea extends I {
    public float k;
    public int l;
}
