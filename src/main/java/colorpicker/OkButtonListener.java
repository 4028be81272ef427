/*
 * Passes the colour built from the picker's current hsv and alpha to the listener's onOk when OK
 * is pressed; a null listener is skipped.
 */
package colorpicker;

import android.content.DialogInterface;

public class OkButtonListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog owner;

    public OkButtonListener(final ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (owner.listener != null) {
            owner.listener.onOk(owner, ColorPickerDialog.getColor(owner));
        }
    }
}
