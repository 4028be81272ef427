/*
 * Stand-in for the emboss filter of GPUImage 1.x (y under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class y extends I {
    private float intensity;

    public void b(float intensity) {
        this.intensity = intensity;
    }
}
