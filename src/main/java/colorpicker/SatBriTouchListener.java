/*
 * Maps a touch in the saturation/brightness square to hsv[1] and hsv[2], then moves the target
 * cursor and repaints the new-colour swatch. The hue is left unchanged.
 */
package colorpicker;

import android.view.MotionEvent;
import android.view.View;

public class SatBriTouchListener implements View.OnTouchListener {
    public final ColorPickerDialog owner;

    public SatBriTouchListener(final ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Other actions, such as a cancelled gesture, are not consumed and change nothing.
        if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN
                && event.getAction() != MotionEvent.ACTION_UP)
            return false;

        float x = event.getX();
        float y = event.getY();

        // Clamping to the square's measured size keeps both values within 0..1 when a drag leaves
        // the square.
        if (x < 0.f)
            x = 0.f;
        if (x > owner.viewSatBri.getMeasuredWidth())
            x = owner.viewSatBri.getMeasuredWidth();
        if (y < 0.f)
            y = 0.f;
        if (y > owner.viewSatBri.getMeasuredHeight())
            y = owner.viewSatBri.getMeasuredHeight();

        // With a width of 200 and x 50, saturation is 0.25; with a height of 100 and y 25, value
        // is 0.75, so the top edge is full brightness.
        owner.hsv[1] = 1.f / owner.viewSatBri.getMeasuredWidth() * x;
        owner.hsv[2] = 1.f - 1.f / owner.viewSatBri.getMeasuredHeight() * y;

        // update view
        owner.updateSatBriCursor();
        owner.viewNewColor.setBackgroundColor(ColorPickerDialog.getColor(owner));

        return true;
    }
}
