/*
 * Stand-in for the sharpen filter of GPUImage 1.x (wa under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class wa extends I {
    private float sharpness;

    public wa(float sharpness) {
        this.sharpness = sharpness;
    }

    public void a(float sharpness) {
        this.sharpness = sharpness;
    }
}
