/*
 * Positions the picker's cursors once the dialog view has been laid out and measured, then
 * unregisters itself.
 */
package colorpicker;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final ColorPickerDialog owner;

    /**
     * Once the layout is created, update the cursors and alpha background
     */
    public LayoutListener(ColorPickerDialog owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        owner.updateHueCursor();
        // Alpha cursor and gradient are only updated when alpha is enabled.
        if (owner.alphaEnabled) {
            owner.updateAlphaCursor();
        }
        owner.updateSatBriCursor();

        if (owner.alphaEnabled) {
            owner.updateAlphaBackground();
        }

        // Removed on the first call, so this runs once per dialog and later layouts don't
        // reposition anything.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
