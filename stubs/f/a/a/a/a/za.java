/*
 * Stand-in for the sobel edge detection filter of GPUImage 1.x (za under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class za extends I {
    private final java.util.List<I> filters = new java.util.ArrayList<I>();

    /** The filters of the group; the adjuster sets the line size of the one at 1. */
    public java.util.List<I> i() {
        return filters;
    }
}
