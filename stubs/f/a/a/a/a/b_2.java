/*
 * Stand-in for the offscreen renderer of GPUImage 1.x (b_2 under the app's obfuscated names):
 * a(I) sets the filter, a(Bitmap) returns the picture with it applied. It computes no filter,
 * so the result is a copy of the picture.
 */
package f.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

public class b_2 {
    private I filter;

    public b_2(Context context) {
    }

    public void a(I filter) {
        this.filter = filter;
    }

    public Bitmap a(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
