package app.base.ui.util;

import android.content.Context;

import belsatra.facechangermaker.demo.view.TabHost;
import com.google.android.gms.ads.AdRequest;

public class AppUtils {

    /**
     * Builds a plain request with nothing set on the builder; each call returns a new request.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    // Appends a tab labelled with the string resource; its tag is the label.
    public static void addTab(Context context, int strRes, TabHost tabHost) {
        tabHost.addTab(context.getString(strRes));
    }
}
