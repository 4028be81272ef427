/*
 * Turns a single 0..100 control value into parameter settings for a GPUImage filter. The
 * constructor checks the filter's runtime type once, picks the matching inner adjuster and stores
 * the filter in that adjuster's effect field. Each later setValue call forwards the value to that
 * adjuster's apply, which maps it through scale (or, for posterize, integer math) onto one or more
 * of the filter's setters. A filter type with no branch leaves the adjuster null, so setValue then
 * changes nothing. No redraw is requested here, so the caller must trigger one.
 */
package app.editor.controls;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class EffectAdjuster {

    /**
     * Null when the constructor found no matching filter type; final, so the mapping chosen at
     * construction holds for this object's whole life.
     */
    public final ValueAdjuster<? extends GPUImageFilter> adjuster;

    public EffectAdjuster(GPUImageFilter effect) {
        // Declared with the raw type so the filter can be stored in effect below without a cast;
        // the branch taken ensures the filter matches the adjuster's type parameter.
        ValueAdjuster adjuster;
        // Branches are tried top to bottom and instanceof also matches subclasses, so the first
        // matching branch wins; a filter type must be tested above any broader type it extends,
        // such as the 3x3 texture-sampling filter.
        if (effect instanceof GPUImageSharpenFilter) {
            adjuster = new SharpnessAdjuster();
        } else if (effect instanceof GPUImageSepiaToneFilter) {
            adjuster = new SepiaAdjuster();
        } else if (effect instanceof GPUImageContrastFilter) {
            adjuster = new ContrastAdjuster();
        } else if (effect instanceof GPUImageGammaFilter) {
            adjuster = new GammaAdjuster();
        } else if (effect instanceof GPUImageBrightnessFilter) {
            adjuster = new BrightnessAdjuster();
        } else if (effect instanceof GPUImageSobelEdgeDetectionFilter) {
            adjuster = new SobelAdjuster();
        } else if (effect instanceof GPUImageEmbossFilter) {
            adjuster = new EmbossAdjuster();
        } else if (effect instanceof GPUImage3x3TextureSamplingFilter) {
            adjuster = new LineSizeAdjuster();
        } else if (effect instanceof GPUImageHueFilter) {
            adjuster = new HueAdjuster();
        } else if (effect instanceof GPUImagePosterizeFilter) {
            adjuster = new PosterizeAdjuster();
        } else if (effect instanceof GPUImagePixelationFilter) {
            adjuster = new PixelationAdjuster();
        } else if (effect instanceof GPUImageSaturationFilter) {
            adjuster = new SaturationAdjuster();
        } else if (effect instanceof GPUImageExposureFilter) {
            adjuster = new ExposureAdjuster();
        } else if (effect instanceof GPUImageHighlightShadowFilter) {
            adjuster = new HighlightShadowAdjuster();
        } else if (effect instanceof GPUImageMonochromeFilter) {
            adjuster = new MonochromeAdjuster();
        } else if (effect instanceof GPUImageOpacityFilter) {
            adjuster = new OpacityAdjuster();
        } else if (effect instanceof GPUImageRGBFilter) {
            adjuster = new RgbAdjuster();
        } else if (effect instanceof GPUImageWhiteBalanceFilter) {
            adjuster = new TemperatureAdjuster();
        } else if (effect instanceof GPUImageVignetteFilter) {
            adjuster = new VignetteAdjuster();
        } else if (effect instanceof GPUImageDissolveBlendFilter) {
            adjuster = new DissolveBlendAdjuster();
        } else if (effect instanceof GPUImageGaussianBlurFilter) {
            adjuster = new GaussianBlurAdjuster();
        } else if (effect instanceof GPUImageCrosshatchFilter) {
            adjuster = new CrosshatchAdjuster();
        } else if (effect instanceof GPUImageBulgeDistortionFilter) {
            adjuster = new BulgeDistortionAdjuster();
        } else if (effect instanceof GPUImageGlassSphereFilter) {
            adjuster = new GlassSphereAdjuster();
        } else if (effect instanceof GPUImageHazeFilter) {
            adjuster = new HazeAdjuster();
        } else if (effect instanceof GPUImageSphereRefractionFilter) {
            adjuster = new SphereRefractionAdjuster();
        } else if (effect instanceof GPUImageSwirlFilter) {
            adjuster = new SwirlAdjuster();
        } else if (effect instanceof GPUImageColorBalanceFilter) {
            adjuster = new ColorBalanceAdjuster();
        } else if (effect instanceof GPUImageLevelsFilter) {
            adjuster = new LevelsAdjuster();
        } else {
            // The return is needed because the local adjuster is unassigned on this path, and it
            // keeps the final field set exactly once.
            this.adjuster = null;
            return;
        }
        // Must happen before any apply call, since every apply dereferences effect.
        adjuster.effect = effect;
        this.adjuster = adjuster;
    }

    public void setValue(int value) {
        // Guards the unmatched-filter case, where a call is silently ignored.
        if (adjuster != null) {
            adjuster.apply(value);
        }
    }

    /**
     * Inner, not static, so each adjuster is created by an EffectAdjuster; effect stays null until
     * the constructor assigns it.
     */
    public abstract class ValueAdjuster<T extends GPUImageFilter> {

        public T effect;

        // Maps a 0..100 value linearly onto the range [low, high].
        public float scale(int value, final float low, final float high) {
            // Not clamped: value 150 with range 0..2 gives 3.0. Example: value 25 with low -1 and
            // high 1 gives -1 + 2 * 25 / 100 = -0.5.
            return low + (high - low) * value / 100.0f;
        }

        /**
         * Each subclass maps the value onto one or more setters of its own filter type.
         */
        public abstract void apply(int value);
    }

    private class ContrastAdjuster extends ValueAdjuster<GPUImageContrastFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives 1.0, the middle of 0..2.
            effect.setContrast(scale(value, 0.0f, 2.0f));
        }
    }

    private class SwirlAdjuster extends ValueAdjuster<GPUImageSwirlFilter> {

        @Override
        public void apply(int value) {
            // Value 0 gives angle 0.0 and value 100 gives 2.0.
            effect.setAngle(scale(value, 0.0f, 2.0f));
        }
    }

    private class OpacityAdjuster extends ValueAdjuster<GPUImageOpacityFilter> {

        @Override
        public void apply(int value) {
            // Value 40 gives opacity 0.4.
            effect.setOpacity(scale(value, 0.0f, 1.0f));
        }
    }

    private class SaturationAdjuster extends ValueAdjuster<GPUImageSaturationFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives 1.0, the middle of 0..2.
            effect.setSaturation(scale(value, 0.0f, 2.0f));
        }
    }

    private class MonochromeAdjuster extends ValueAdjuster<GPUImageMonochromeFilter> {

        @Override
        public void apply(int value) {
            effect.setIntensity(scale(value, 0.0f, 1.0f));
        }
    }

    private class HueAdjuster extends ValueAdjuster<GPUImageHueFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives hue 180.0.
            effect.setHue(scale(value, 0.0f, 360.0f));
        }
    }

    private class BrightnessAdjuster extends ValueAdjuster<GPUImageBrightnessFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives 0.0, the midpoint of -1..1.
            effect.setBrightness(scale(value, -1.0f, 1.0f));
        }
    }

    private class TemperatureAdjuster extends ValueAdjuster<GPUImageWhiteBalanceFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives 5000.0, halfway between 2000 and 8000.
            effect.setTemperature(scale(value, 2000.0f, 8000.0f));
        }
    }

    private class SharpnessAdjuster extends ValueAdjuster<GPUImageSharpenFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives 0.0; lower values give negative sharpness down to -4.
            effect.setSharpness(scale(value, -4.0f, 4.0f));
        }
    }

    private class SepiaAdjuster extends ValueAdjuster<GPUImageSepiaToneFilter> {

        @Override
        public void apply(int value) {
            // Intensity reaches 2.0 at value 100, so value 50 gives 1.0.
            effect.setIntensity(scale(value, 0.0f, 2.0f));
        }
    }

    private class EmbossAdjuster extends ValueAdjuster<GPUImageEmbossFilter> {

        @Override
        public void apply(int value) {
            // Value 25 gives 1.0; value 100 gives 4.0.
            effect.setIntensity(scale(value, 0.0f, 4.0f));
        }
    }

    private class PosterizeAdjuster extends ValueAdjuster<GPUImagePosterizeFilter> {

        @Override
        public void apply(int value) {
            // Integer math rather than scale, truncating the division: 0 gives 1, 50 gives 1 +
            // 2450 / 100 = 25, 99 gives 49, 100 gives 50.
            effect.setColorLevels(1 + 49 * value / 100);
        }
    }

    private class PixelationAdjuster extends ValueAdjuster<GPUImagePixelationFilter> {

        @Override
        public void apply(int value) {
            // Starts at 1.0 rather than 0, so value 0 gives pixel size 1.0 and value 100 gives
            // 100.0.
            effect.setPixel(scale(value, 1.0f, 100.0f));
        }
    }

    private class LineSizeAdjuster extends ValueAdjuster<GPUImage3x3TextureSamplingFilter> {

        @Override
        public void apply(int value) {
            // Value 20 gives line size 1.0.
            effect.setLineSize(scale(value, 0.0f, 5.0f));
        }
    }

    private class LevelsAdjuster extends ValueAdjuster<GPUImageLevelsFilter> {

        @Override
        public void apply(int value) {
            // Only the second of the five arguments follows the value; the other four stay fixed
            // at 0, 1, 0 and 1.
            effect.setMin(0.0f, scale(value, 0.0f, 1.0f), 1.0f, 0.0f, 1.0f);
        }
    }

    private class HazeAdjuster extends ValueAdjuster<GPUImageHazeFilter> {

        @Override
        public void apply(int value) {
            // Both get the same value, so distance and slope always move together.
            effect.setDistance(scale(value, -0.3f, 0.3f));
            // Value 50 gives 0.0 for both; value 0 gives -0.3 for both.
            effect.setSlope(scale(value, -0.3f, 0.3f));
        }
    }

    private class GammaAdjuster extends ValueAdjuster<GPUImageGammaFilter> {

        @Override
        public void apply(int value) {
            // Value 0 gives gamma 0.0 and value 100 gives 3.0.
            effect.setGamma(scale(value, 0.0f, 3.0f));
        }
    }

    private class VignetteAdjuster extends ValueAdjuster<GPUImageVignetteFilter> {

        @Override
        public void apply(int value) {
            // Only the vignette start is changed; value 30 gives 0.3.
            effect.setVignetteStart(scale(value, 0.0f, 1.0f));
        }
    }

    private class CrosshatchAdjuster extends ValueAdjuster<GPUImageCrosshatchFilter> {

        @Override
        public void apply(int value) {
            // Spacing and line width take different ranges from the same value, so 100 gives 0.06
            // and 0.006, a ratio of 10 to 1.
            effect.setCrossHatchSpacing(scale(value, 0.0f, 0.06f));
            // Value 50 gives spacing 0.03 and line width 0.003.
            effect.setLineWidth(scale(value, 0.0f, 0.006f));
        }
    }

    private class SphereRefractionAdjuster extends ValueAdjuster<GPUImageSphereRefractionFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives radius 0.5.
            effect.setRadius(scale(value, 0.0f, 1.0f));
        }
    }

    private class GlassSphereAdjuster extends ValueAdjuster<GPUImageGlassSphereFilter> {

        @Override
        public void apply(int value) {
            // Same 0..1 radius mapping as the sphere-refraction adjuster.
            effect.setRadius(scale(value, 0.0f, 1.0f));
        }
    }

    private class SobelAdjuster extends ValueAdjuster<GPUImageSobelEdgeDetectionFilter> {

        @Override
        public void apply(int value) {
            // Same 0..5 mapping as the line-size adjuster; value 20 gives 1.0.
            effect.setLineSize(scale(value, 0.0f, 5.0f));
        }
    }

    private class BulgeDistortionAdjuster extends ValueAdjuster<GPUImageBulgeDistortionFilter> {

        @Override
        public void apply(int value) {
            // Radius and scale come from one value, so value 50 gives radius 0.5 and scale 0.0.
            effect.setRadius(scale(value, 0.0f, 1.0f));
            effect.setScale(scale(value, -1.0f, 1.0f));
        }
    }

    private class ColorBalanceAdjuster extends ValueAdjuster<GPUImageColorBalanceFilter> {

        @Override
        public void apply(int value) {
            // Integer division runs before scale, so value 75 gives 0.75, 0.37 and 0.25; at value
            // 100 the later entries top out at 0.5 and 0.33.
            effect.setMidtones(new float[] { scale(value, 0.0f, 1.0f), scale(value / 2, 0.0f, 1.0f), scale(value / 3, 0.0f, 1.0f) });
        }
    }

    private class GaussianBlurAdjuster extends ValueAdjuster<GPUImageGaussianBlurFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives blur size 0.5.
            effect.setBlurSize(scale(value, 0.0f, 1.0f));
        }
    }

    private class ExposureAdjuster extends ValueAdjuster<GPUImageExposureFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives 0.0; each step of 1 moves exposure by 0.2.
            effect.setExposure(scale(value, -10.0f, 10.0f));
        }
    }

    private class DissolveBlendAdjuster extends ValueAdjuster<GPUImageDissolveBlendFilter> {

        @Override
        public void apply(int value) {
            // Value 50 gives mix 0.5.
            effect.setMix(scale(value, 0.0f, 1.0f));
        }
    }

    private class RgbAdjuster extends ValueAdjuster<GPUImageRGBFilter> {

        @Override
        public void apply(int value) {
            // Only red is changed; value 60 gives 0.6.
            effect.setRed(scale(value, 0.0f, 1.0f));
        }
    }

    private class HighlightShadowAdjuster extends ValueAdjuster<GPUImageHighlightShadowFilter> {

        @Override
        public void apply(int value) {
            // Shadows and highlights get the same 0..1 value.
            effect.setShadows(scale(value, 0.0f, 1.0f));
            effect.setHighlights(scale(value, 0.0f, 1.0f));
        }
    }
}
