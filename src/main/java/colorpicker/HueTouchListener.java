/*
 * Turns a touch on the hue strip into a hue in hsv[0], running from 360 at the top down to 0 at
 * the bottom, then refreshes the square, the hue cursor, the new-colour swatch and the alpha
 * gradient.
 */
package colorpicker;

import android.view.MotionEvent;
import android.view.View;

public class HueTouchListener implements View.OnTouchListener {
    public final ColorPickerDialog owner;

    public HueTouchListener(final ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Other actions, such as a cancelled gesture, return false and leave the colour unchanged.
        if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN
                && event.getAction() != MotionEvent.ACTION_UP)
            return false;

        float y = event.getY();
        if (y < 0.f)
            y = 0.f;
        if (y > owner.viewHue.getMeasuredHeight())
            y = owner.viewHue.getMeasuredHeight() - 0.001f; // to avoid
        // looping from
        // 360 to 0.

        final float hue = 360f - 360f / owner.viewHue.getMeasuredHeight() * y;
        // With a height of 200, y 50 gives 360 - 1.8 * 50 = 270; y 0 gives 360, which is stored as
        // 0 so hsv[0] stays below 360.
        owner.hsv[0] = hue == 360f ? 0f : hue;

        // update view
        owner.viewSatBri.setHue(owner.getHue());
        owner.updateHueCursor();
        owner.viewNewColor.setBackgroundColor(ColorPickerDialog.getColor(owner));
        owner.updateAlphaBackground();

        return true;
    }
}
