package app.editor.controls;

import f.a.a.a.a.A;
import f.a.a.a.a.Ca;
import f.a.a.a.a.Ea;
import f.a.a.a.a.I;
import f.a.a.a.a.K;
import f.a.a.a.a.L;
import f.a.a.a.a.M;
import f.a.a.a.a.N;
import f.a.a.a.a.Na;
import f.a.a.a.a.Pa;
import f.a.a.a.a.Q;
import f.a.a.a.a.S;
import f.a.a.a.a.U;
import f.a.a.a.a.X;
import f.a.a.a.a.d_2;
import f.a.a.a.a.da;
import f.a.a.a.a.h_2;
import f.a.a.a.a.ha;
import f.a.a.a.a.i_2;
import f.a.a.a.a.ja;
import f.a.a.a.a.ka;
import f.a.a.a.a.l;
import f.a.a.a.a.ma;
import f.a.a.a.a.q;
import f.a.a.a.a.r;
import f.a.a.a.a.ta;
import f.a.a.a.a.va;
import f.a.a.a.a.w;
import f.a.a.a.a.wa;
import f.a.a.a.a.y;
import f.a.a.a.a.za;

/**
 * Wraps one effect in the adjuster that matches its concrete type, so a single 0..100 control
 * value can drive any supported effect.
 */
public class EffectAdjuster {

    public final ValueAdjuster<? extends I> adjuster;

    /**
     * Types are tested in a fixed order and the first match wins; if one listed type extends
     * another, the earlier check takes it, so reordering can change which adjuster is chosen.
     */
    public EffectAdjuster(I effect) {
        ValueAdjuster adjuster;
        if (effect instanceof wa) {
            adjuster = new TiltAdjuster();
        } else if (effect instanceof va) {
            adjuster = new ZoomAdjuster();
        } else if (effect instanceof q) {
            adjuster = new ContrastAdjuster();
        } else if (effect instanceof K) {
            adjuster = new ScaleAdjuster();
        } else if (effect instanceof h_2) {
            adjuster = new BalanceAdjuster();
        } else if (effect instanceof za) {
            adjuster = new ChildLayerAdjuster();
        } else if (effect instanceof y) {
            adjuster = new RadiusAdjuster();
        } else if (effect instanceof d_2) {
            adjuster = new ThresholdAdjuster();
        } else if (effect instanceof U) {
            adjuster = new RotationAdjuster();
        } else if (effect instanceof ka) {
            adjuster = new BlurRadiusAdjuster();
        } else if (effect instanceof ja) {
            adjuster = new StrengthAdjuster();
        } else if (effect instanceof ta) {
            adjuster = new SoftenAdjuster();
        } else if (effect instanceof A) {
            adjuster = new ShiftAdjuster();
        } else if (effect instanceof S) {
            adjuster = new ShadowAdjuster();
        } else if (effect instanceof da) {
            adjuster = new HueAdjuster();
        } else if (effect instanceof ha) {
            adjuster = new BrightnessAdjuster();
        } else if (effect instanceof ma) {
            adjuster = new ToggleBlendAdjuster();
        } else if (effect instanceof Pa) {
            adjuster = new TemperatureAdjuster();
        } else if (effect instanceof Na) {
            adjuster = new ColorTintAdjuster();
        } else if (effect instanceof w) {
            adjuster = new OpacityAdjuster();
        } else if (effect instanceof M) {
            adjuster = new PatternAdjuster();
        } else if (effect instanceof r) {
            adjuster = new GrainAdjuster();
        } else if (effect instanceof i_2) {
            adjuster = new PositionAdjuster();
        } else if (effect instanceof N) {
            adjuster = new SmoothAdjuster();
        } else if (effect instanceof Q) {
            adjuster = new OffsetAdjuster();
        } else if (effect instanceof Ca) {
            adjuster = new VignetteAdjuster();
        } else if (effect instanceof Ea) {
            adjuster = new GammaAdjuster();
        } else if (effect instanceof l) {
            adjuster = new ChannelAdjuster();
        } else if (effect instanceof X) {
            adjuster = new VibranceAdjuster();
        } else {
            // An unmatched effect leaves adjuster null, and setValue then silently does nothing.
            this.adjuster = null;
            return;
        }
        adjuster.effect = effect;
        this.adjuster = adjuster;
    }

    /**
     * Expects a value in 0..100; values outside that are not clamped and scale past the ends of
     * each range.
     */
    public void setValue(int value) {
        if (adjuster != null) {
            adjuster.apply(value);
        }
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to its EffectAdjuster; effect
     * stays null until the constructor sets it.
     */
    public abstract class ValueAdjuster<T extends I> {

        public T effect;

        // Maps a 0..100 value linearly onto the range [low, high].
        public float scale(int value, final float low, final float high) {
            // Float math throughout, so 50 on [-1, 1] gives 0.0 and 25 on [2000, 8000] gives 3500.
            return low + (high - low) * value / 100.0f;
        }

        public abstract void apply(int value);
    }

    private class ContrastAdjuster extends ValueAdjuster<q> {

        @Override
        public void apply(int value) {
            // The field is written before the call, and the same field is then passed in, so both
            // stay in step.
            effect.l = scale(value, 0.0f, 2.0f);
            effect.a(effect.k, effect.l);
        }
    }

    private class GammaAdjuster extends ValueAdjuster<Ea> {

        @Override
        public void apply(int value) {
            effect.k = scale(value, 0.0f, 2.0f);
            effect.a(effect.l, effect.k);
        }
    }

    private class BrightnessAdjuster extends ValueAdjuster<ha> {

        @Override
        public void apply(int value) {
            effect.l = scale(value, 0.0f, 1.0f);
            effect.a(effect.k, effect.l);
        }
    }

    private class SoftenAdjuster extends ValueAdjuster<ta> {

        @Override
        public void apply(int value) {
            effect.l = scale(value, 0.0f, 2.0f);
            effect.a(effect.k, effect.l);
        }
    }

    private class HueAdjuster extends ValueAdjuster<da> {

        @Override
        public void apply(int value) {
            effect.l = scale(value, 0.0f, 1.0f);
            effect.a(effect.k, effect.l);
        }
    }

    private class RotationAdjuster extends ValueAdjuster<U> {

        @Override
        public void apply(int value) {
            // 50 maps to 180.0.
            effect.a(scale(value, 0.0f, 360.0f));
        }
    }

    private class BalanceAdjuster extends ValueAdjuster<h_2> {

        @Override
        public void apply(int value) {
            effect.l = scale(value, -1.0f, 1.0f);
            effect.a(effect.k, effect.l);
        }
    }

    private class TemperatureAdjuster extends ValueAdjuster<Pa> {

        @Override
        public void apply(int value) {
            // 0 maps to 2000, 100 to 8000, 50 to 5000.
            effect.a(scale(value, 2000.0f, 8000.0f));
        }
    }

    private class TiltAdjuster extends ValueAdjuster<wa> {

        @Override
        public void apply(int value) {
            effect.a(scale(value, -4.0f, 4.0f));
        }
    }

    private class ZoomAdjuster extends ValueAdjuster<va> {

        @Override
        public void apply(int value) {
            effect.k = scale(value, 0.0f, 2.0f);
            effect.a(effect.n, effect.k);
        }
    }

    private class RadiusAdjuster extends ValueAdjuster<y> {

        @Override
        public void apply(int value) {
            effect.b(scale(value, 0.0f, 4.0f));
        }
    }

    private class BlurRadiusAdjuster extends ValueAdjuster<ka> {

        @Override
        public void apply(int value) {
            // Integer math truncates: 0 gives 1, 50 gives 25 (2450/100), 100 gives 50. The result
            // is never below 1.
            effect.l = 1 + 49 * value / 100;
            effect.a(effect.k, (float) effect.l);
        }
    }

    private class StrengthAdjuster extends ValueAdjuster<ja> {

        @Override
        public void apply(int value) {
            effect.m = scale(value, 1.0f, 100.0f);
            effect.a(effect.n, effect.m);
        }
    }

    private class ThresholdAdjuster extends ValueAdjuster<d_2> {

        @Override
        public void apply(int value) {
            effect.a(scale(value, 0.0f, 5.0f));
        }
    }

    private class VibranceAdjuster extends ValueAdjuster<X> {

        @Override
        public void apply(int value) {
            // Only the second argument follows the value; the other four are fixed on every call.
            effect.a(0.0f, scale(value, 0.0f, 1.0f), 1.0f, 0.0f, 1.0f);
        }
    }

    private class OffsetAdjuster extends ValueAdjuster<Q> {

        @Override
        public void apply(int value) {
            // Both fields get the same value, so the two setters always move together.
            effect.k = scale(value, -0.3f, 0.3f);
            effect.a(effect.l, effect.k);
            effect.m = scale(value, -0.3f, 0.3f);
            effect.a(effect.n, effect.m);
        }
    }

    private class ScaleAdjuster extends ValueAdjuster<K> {

        @Override
        public void apply(int value) {
            effect.l = scale(value, 0.0f, 3.0f);
            effect.a(effect.k, effect.l);
        }
    }

    private class ColorTintAdjuster extends ValueAdjuster<Na> {

        @Override
        public void apply(int value) {
            effect.p = scale(value, 0.0f, 1.0f);
            effect.a(effect.o, effect.p);
        }
    }

    private class GrainAdjuster extends ValueAdjuster<r> {

        @Override
        public void apply(int value) {
            // The call and the field take different ranges from the same value, so 100 gives 0.06
            // and 0.006, a ratio of 10 to 1.
            effect.a(scale(value, 0.0f, 0.06f));
            effect.m = scale(value, 0.0f, 0.006f);
            effect.a(effect.n, effect.m);
        }
    }

    private class VignetteAdjuster extends ValueAdjuster<Ca> {

        @Override
        public void apply(int value) {
            effect.m = scale(value, 0.0f, 1.0f);
            effect.a(effect.n, effect.m);
        }
    }

    private class SmoothAdjuster extends ValueAdjuster<N> {

        @Override
        public void apply(int value) {
            effect.m = scale(value, 0.0f, 1.0f);
            effect.a(effect.n, effect.m);
        }
    }

    private class ChildLayerAdjuster extends ValueAdjuster<za> {

        @Override
        public void apply(int value) {
            // Assumes the child list has at least two entries and that index 1 is a d_2; otherwise
            // this throws.
            float intensity = scale(value, 0.0f, 5.0f);
            ((d_2) effect.i().get(1)).a(intensity);
        }
    }

    private class PositionAdjuster extends ValueAdjuster<i_2> {

        @Override
        public void apply(int value) {
            effect.m = scale(value, 0.0f, 1.0f);
            effect.a(effect.n, effect.m);
            effect.k = scale(value, -1.0f, 1.0f);
            effect.a(effect.l, effect.k);
        }
    }

    private class ChannelAdjuster extends ValueAdjuster<l> {

        @Override
        public void apply(int value) {
            // Integer division makes the later channels step more coarsely: 100 gives 1.0, 0.5 and
            // 0.33; 1 gives 0.01, 0 and 0.
            effect.p = new float[] { scale(value, 0.0f, 1.0f), scale(value / 2, 0.0f, 1.0f), scale(value / 3, 0.0f, 1.0f) };
            effect.a(effect.l, effect.p);
        }
    }

    private class PatternAdjuster extends ValueAdjuster<M> {

        @Override
        public void apply(int value) {
            effect.r = scale(value, 0.0f, 1.0f);
            // A new L is built from the effect after r is set, so it picks up the updated value.
            effect.a(new L(effect));
        }
    }

    private class ShiftAdjuster extends ValueAdjuster<A> {

        @Override
        public void apply(int value) {
            effect.l = scale(value, -10.0f, 10.0f);
            effect.a(effect.k, effect.l);
        }
    }

    private class OpacityAdjuster extends ValueAdjuster<w> {

        @Override
        public void apply(int value) {
            effect.q = scale(value, 0.0f, 1.0f);
            effect.a(effect.p, effect.q);
        }
    }

    private class ToggleBlendAdjuster extends ValueAdjuster<ma> {

        @Override
        public void apply(int value) {
            effect.l = scale(value, 0.0f, 1.0f);
            // The field always changes, but it is only pushed through the call while q is true.
            if (effect.q) {
                effect.a(effect.k, effect.l);
            }
        }
    }

    private class ShadowAdjuster extends ValueAdjuster<S> {

        @Override
        public void apply(int value) {
            // Both pairs get the same 0..1 value.
            effect.l = scale(value, 0.0f, 1.0f);
            effect.a(effect.k, effect.l);
            effect.n = scale(value, 0.0f, 1.0f);
            effect.a(effect.m, effect.n);
        }
    }
}
