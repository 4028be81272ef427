package app.editor.controls;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing on click.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Nothing happens beyond the dialog's own handling of the button press.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
