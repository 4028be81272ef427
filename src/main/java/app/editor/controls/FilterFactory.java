/*
 * Builds the GPUImage filter for a FilterType. Each call constructs a new object, so a filter
 * handed to one screen never shares parameters with a later one. Twenty-five effects take the
 * library's own defaults through no-argument constructors, while contrast, brightness, saturation
 * and sharpen are given explicit starting values. Every enum constant has its own case, so the
 * default branch is only a fallback.
 */
package app.editor.controls;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The filter factory: a new filter for each effect type. The four CBSS filters start neutral
 * (contrast 1, brightness 0, saturation 1, sharpness 0), so a bar shows no change until it moves.
 */
public class FilterFactory {

    /**
     * Static and stateless, so any click handler can call it without an instance.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        // Switching on a null type throws NullPointerException before any case is tried, so
        // callers must pass a constant.
        switch (type) {
            // No-argument constructors use the library's default parameters, so these effects look
            // the same on every application until an adjuster changes them.
            case SEPIA: return new GPUImageSepiaToneFilter();
            case HUE: return new GPUImageHueFilter();
            case PIXELATION: return new GPUImagePixelationFilter();
            case GRAYSCALE: return new GPUImageGrayscaleFilter();
            case GAMMA: return new GPUImageGammaFilter();
            case POSTERIZE: return new GPUImagePosterizeFilter();
            case EMBOSS: return new GPUImageEmbossFilter();
            case HIGHLIGHT_SHADOW: return new GPUImageHighlightShadowFilter();
            case RGB: return new GPUImageRGBFilter();
            case MONOCHROME: return new GPUImageMonochromeFilter();
            case WHITE_BALANCE: return new GPUImageWhiteBalanceFilter();
            case VIGNETTE: return new GPUImageVignetteFilter();
            case TONE_CURVE: return new GPUImageToneCurveFilter();
            case LOOKUP_AMATORKA: return new GPUImageLookupFilter();
            case GAUSSIAN_BLUR: return new GPUImageGaussianBlurFilter();
            case DILATION: return new GPUImageDilationFilter();
            case KUWAHARA: return new GPUImageKuwaharaFilter();
            case RGB_DILATION: return new GPUImageRGBDilationFilter();
            case TOON: return new GPUImageToonFilter();
            case BULGE_DISTORTION: return new GPUImageBulgeDistortionFilter();
            case EXPOSURE: return new GPUImageExposureFilter();
            case SWIRL: return new GPUImageSwirlFilter();
            case FALSE_COLOR: return new GPUImageFalseColorFilter();
            case COLOR_BALANCE: return new GPUImageColorBalanceFilter();
            case LEVELS_FILTER_MIN: return new GPUImageLevelsFilter();
            // GPUImage contrast maps each channel c to (c - 0.5) * contrast + 0.5. With 1.0, a
            // channel of 0.8 stays 0.8.
            case CONTRAST: return new GPUImageContrastFilter(1.0f);
            // Brightness is added to each channel, so 0.0 leaves 0.3 at 0.3. Positive values
            // lighten and negative values darken.
            case BRIGHTNESS: return new GPUImageBrightnessFilter(0.0f);
            // Saturation mixes the pixel's grey luminance with its colour. At 1.0 the colour is
            // taken fully, and 0.0 would give grayscale.
            case SATURATION: return new GPUImageSaturationFilter(1.0f);
            // SHARPEN shares the default label, so any constant added to FilterType without its
            // own case silently gets a sharpen filter at 0 instead of failing.
            case SHARPEN: default: return new GPUImageSharpenFilter(0.0f);
        }
    }
}
