/*
 * Stand-in for the toon filter of GPUImage 1.x, a 3x3 texture sampling filter (d_2), which the
 * app makes only in its filter factory (b.r.Q), so it has no obfuscated name here.
 * It computes nothing and holds the values set on it.
 */
package f.a.a.a.a;

public class ToonFilter extends d_2 {
}
