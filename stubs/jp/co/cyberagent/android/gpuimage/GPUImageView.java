/*
 * Stand-in for the view of the GPU renderer GPUImage 1.x, which needs OpenGL ES (not on the
 * host). It computes no filter: it shows the picture it was given, b() (render again) redraws
 * it and a() (capture) returns a copy of it.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import f.a.a.a.a.I;

public class GPUImageView extends ImageView {
    private Bitmap image;
    private I filter;
    private float ratio;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(I filter) {
        this.filter = filter;
        b();
    }

    public void b() {
        invalidate();
    }

    public Bitmap a() throws InterruptedException {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
