/*
 * Stand-in for the hue filter of GPUImage 1.x (U under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class U extends I {
    private float hue;

    public void a(float hue) {
        this.hue = hue;
    }
}
