package app.editor.controls;

import android.view.View;

import belsatra.facechangermaker.editormodule.FramesActivity;

/**
 * Ad listener that makes the frames screen's ad view visible.
 */
public class FramesLoadListener extends d.c.b.a.a.b_2 {
    public final FramesActivity activity;

    public FramesLoadListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        FramesActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int code) {
    }
}
