/*
 * Copies ten view ids of the ambilwarna_dialog layout from the app's generated R class into
 * constants of the colorpicker package, under the same names, so code in that package can use them
 * through this class.
 */
package colorpicker;

import belsatra.facechangermaker.R;

/**
 * View ids inside the picker's layout ambilwarna_dialog.
 */
public final class ViewIds {
    public static final int ambilwarna_viewHue = R.id.ambilwarna_viewHue;
    public static final int ambilwarna_viewSatBri = R.id.ambilwarna_viewSatBri;
    public static final int ambilwarna_cursor = R.id.ambilwarna_cursor;
    public static final int ambilwarna_oldColor = R.id.ambilwarna_oldColor;
    public static final int ambilwarna_newColor = R.id.ambilwarna_newColor;
    public static final int ambilwarna_target = R.id.ambilwarna_target;
    public static final int ambilwarna_viewContainer = R.id.ambilwarna_viewContainer;
    public static final int ambilwarna_overlay = R.id.ambilwarna_overlay;
    public static final int ambilwarna_alphaCursor = R.id.ambilwarna_alphaCursor;
    public static final int ambilwarna_alphaCheckered = R.id.ambilwarna_alphaCheckered;
}
