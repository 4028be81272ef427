/*
 * Paints a square whose colour runs from white to the fully saturated, fully bright colour of the
 * current hue left to right, and darkens towards black downward; setHue changes the hue and
 * triggers a redraw.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Saturation/value square of the picker: saturation grows to the right, value upward, for the hue set by setHue.
 */
public class SatValView extends View {
    private final Paint paint = new Paint();
    /**
     * Hue, saturation and value for Color.HSVToColor; only the hue is ever changed, so the
     * right-hand colour stays at saturation 1 and value 1.
     */
    private final float[] color = {1.f, 1.f, 1.f};

    public SatValView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Shader luar = new LinearGradient(0.f, 0.f, 0.f, getMeasuredHeight(), 0xffffffff, 0xff000000, Shader.TileMode.CLAMP);
        Shader dalam = new LinearGradient(0.f, 0.f, getMeasuredWidth(), 0.f, 0xffffffff, Color.HSVToColor(color),
                Shader.TileMode.CLAMP);
        // MULTIPLY combines the two gradients: the top-right pixel is white times the hue colour,
        // which is the hue itself, and the whole bottom edge is black.
        paint.setShader(new ComposeShader(luar, dalam, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0.f, 0.f, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    public void setHue(float hue) {
        color[0] = hue;
        // The gradients are rebuilt in onDraw, so a redraw is enough to show the new hue.
        invalidate();
    }
}
