/*
 * Stand-in for the posterize filter of GPUImage 1.x (ka under the app's obfuscated names).
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class ka extends I {
    public int k;
    public int l;
}
