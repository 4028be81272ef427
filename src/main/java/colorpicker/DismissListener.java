/*
 * Reports cancelling the dialog, for example with the back key, to the picker's listener as
 * onCancel, the same as the Cancel button.
 */
package colorpicker;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnCancelListener {
    public final ColorPickerDialog owner;

    public DismissListener(final ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if (owner.listener != null) {
            owner.listener.onCancel(owner);
        }
    }
}
