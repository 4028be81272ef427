/*
 * Layout ids for the picker; the dialog layout is taken from the app's R class.
 */
package colorpicker;

import belsatra.facechangermaker.R;

public final class ResourceIds {
    public static final int ambilwarna_dialog = R.layout.ambilwarna_dialog;

    public static final int ambilwarna_pref_widget = 2131492908;
}
