/*
 * Stand-in for the RGB dilation filter of GPUImage 1.x, which the app makes only in its filter factory
 * (b.r.Q), so it has no obfuscated name here. It has no value to set and computes nothing.
 */
package f.a.a.a.a;

public class RgbDilationFilter extends I {
}
