/*
 * Stand-in for the white balance filter of GPUImage 1.x (Pa under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class Pa extends I {
    private float temperature;

    public void a(float temperature) {
        this.temperature = temperature;
    }
}
