package app.base.ui.util;

import d.c.b.a.a.d_2;

public class AppUtils {

    public static d_2 buildAdRequest() {
        return new d_2();
    }
}
