package app.base.ui.util;

import android.content.Context;

import belsatra.facechangermaker.demo.view.TabHost;
import d.c.b.a.a.d_2;

public class AppUtils {

    public static d_2 buildAdRequest() {
        return new d_2();
    }

    // Appends a tab labelled with the string resource; its tag is the label.
    public static void addTab(Context context, int strRes, TabHost tabHost) {
        tabHost.addTab(context.getString(strRes));
    }
}
