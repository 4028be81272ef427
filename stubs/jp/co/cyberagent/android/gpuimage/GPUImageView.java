/*
 * Stand-in for the view of the GPU renderer GPUImage, which needs OpenGL ES (not on the host): it
 * replaces the served library's class of this name. It computes no filter: it shows the picture it
 * was given, requestRender() redraws it and capture() returns a copy of it.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends ImageView {
    private Bitmap image;
    private GPUImageFilter filter;
    private float ratio;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; the real view measures itself to this ratio.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        invalidate();
    }

    public Bitmap capture() throws InterruptedException {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
