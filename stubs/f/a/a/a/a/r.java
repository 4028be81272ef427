/*
 * Stand-in for the crosshatch filter of GPUImage 1.x (r under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class r extends I {
    public float m;
    public int n;
    private float spacing;

    public void a(float spacing) {
        this.spacing = spacing;
    }
}
