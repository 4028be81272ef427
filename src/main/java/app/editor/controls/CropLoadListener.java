package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.CropActivity;

/**
 * Ad listener that makes the crop screen's ad view visible.
 */
public class CropLoadListener extends d.c.b.a.a.b_2 {
    public final CropActivity activity;

    public CropLoadListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        CropActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int code) {
    }
}
