/*
 * Stand-in for the levels filter of GPUImage 1.x (X under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class X extends I {
    private float[] levels;

    public void a(float min, float gamma, float max, float minOut, float maxOut) {
        levels = new float[] { min, gamma, max, minOut, maxOut };
    }
}
