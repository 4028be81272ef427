package app.editor.controls;

/**
 * The effects the editor offers: the 25 of the effects screen, in button order, and the four of
 * the contrast / brightness / saturation / sharpen screen. FilterFactory makes the filter for each.
 */
public enum FilterType {
    /**
     * FilterFactory switches on these names; a new constant needs a case there or it becomes
     * sharpen.
     */
    SEPIA, HUE, PIXELATION, GRAYSCALE, GAMMA, POSTERIZE, EMBOSS, HIGHLIGHT_SHADOW, RGB, MONOCHROME,
    WHITE_BALANCE, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, GAUSSIAN_BLUR, DILATION, KUWAHARA,
    RGB_DILATION, TOON, BULGE_DISTORTION, EXPOSURE, SWIRL, FALSE_COLOR, COLOR_BALANCE, LEVELS_FILTER_MIN,
    CONTRAST, BRIGHTNESS, SATURATION, SHARPEN
}
