package colorpicker;

import android.content.DialogInterface;

public class OkButtonListener implements DialogInterface.OnClickListener {
    public final AmbilWarnaDialog owner;

    public OkButtonListener(final AmbilWarnaDialog owner) {
        this.owner = owner;
    }

    /**
     * OK delivers the colour built from the current hsv and alpha; without a listener it is
     * dropped.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (owner.listener != null) {
            owner.listener.onOk(owner, AmbilWarnaDialog.getColor(owner));
        }
    }
}
