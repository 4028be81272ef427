/*
 * Forwards the dialog's negative button to the picker's listener as onCancel, doing nothing when
 * the picker was built with a null listener.
 */
package colorpicker;

import android.content.DialogInterface;

public class CancelButtonListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog owner;

    public CancelButtonListener(final ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (owner.listener != null) {
            owner.listener.onCancel(owner);
        }
    }
}
