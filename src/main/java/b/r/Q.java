package b.r;

import android.content.Context;

import app.editor.controls.FilterType;

import f.a.a.a.a.A;
import f.a.a.a.a.DilationFilter;
import f.a.a.a.a.Ea;
import f.a.a.a.a.FalseColorFilter;
import f.a.a.a.a.GrayscaleFilter;
import f.a.a.a.a.I;
import f.a.a.a.a.K;
import f.a.a.a.a.KuwaharaFilter;
import f.a.a.a.a.LookupFilter;
import f.a.a.a.a.M;
import f.a.a.a.a.Na;
import f.a.a.a.a.Pa;
import f.a.a.a.a.RgbDilationFilter;
import f.a.a.a.a.S;
import f.a.a.a.a.ToneCurveFilter;
import f.a.a.a.a.ToonFilter;
import f.a.a.a.a.U;
import f.a.a.a.a.X;
import f.a.a.a.a.da;
import f.a.a.a.a.h_2;
import f.a.a.a.a.i_2;
import f.a.a.a.a.ja;
import f.a.a.a.a.ka;
import f.a.a.a.a.l;
import f.a.a.a.a.ma;
import f.a.a.a.a.q;
import f.a.a.a.a.ta;
import f.a.a.a.a.va;
import f.a.a.a.a.wa;
import f.a.a.a.a.y;

/**
 * The filter factory: a new filter for each effect type. The four CBSS filters start neutral
 * (contrast 1, brightness 0, saturation 1, sharpness 0), so a bar shows no change until it moves.
 */
public class Q {

    public static I a(Context context, FilterType type) {
        switch (type) {
            case SEPIA: return new va();
            case HUE: return new U();
            case PIXELATION: return new ja();
            case GRAYSCALE: return new GrayscaleFilter();
            case GAMMA: return new K();
            case POSTERIZE: return new ka();
            case EMBOSS: return new y();
            case HIGHLIGHT_SHADOW: return new S();
            case RGB: return new ma();
            case MONOCHROME: return new da();
            case WHITE_BALANCE: return new Pa();
            case VIGNETTE: return new Na();
            case TONE_CURVE: return new ToneCurveFilter();
            case LOOKUP_AMATORKA: return new LookupFilter();
            case GAUSSIAN_BLUR: return new M();
            case DILATION: return new DilationFilter();
            case KUWAHARA: return new KuwaharaFilter();
            case RGB_DILATION: return new RgbDilationFilter();
            case TOON: return new ToonFilter();
            case BULGE_DISTORTION: return new i_2();
            case EXPOSURE: return new A();
            case SWIRL: return new Ea();
            case FALSE_COLOR: return new FalseColorFilter();
            case COLOR_BALANCE: return new l();
            case LEVELS_FILTER_MIN: return new X();
            case CONTRAST: return new q(1.0f);
            case BRIGHTNESS: return new h_2(0.0f);
            case SATURATION: return new ta(1.0f);
            case SHARPEN: default: return new wa(0.0f);
        }
    }
}
