/*
 * Stand-in for the 3x3 texture sampling filter of GPUImage 1.x (d_2 under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class d_2 extends I {
    private float lineSize;

    public void a(float lineSize) {
        this.lineSize = lineSize;
    }
}
