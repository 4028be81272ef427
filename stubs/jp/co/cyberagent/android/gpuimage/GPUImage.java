/*
 * Stand-in for the offscreen renderer of GPUImage, which needs OpenGL ES (not on the host): it
 * replaces the served library's class of this name. setFilter sets the filter and
 * getBitmapWithFilterApplied returns the picture; it computes no filter, so the result is a copy.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
