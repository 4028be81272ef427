/*
 * Stand-in for the saturation filter of GPUImage 1.x (ta under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class ta extends I {
    public int k;
    public float l;

    public ta(float saturation) {
        l = saturation;
    }
}
