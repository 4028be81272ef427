/*
 * Builds an AlertDialog for picking an opaque colour from a vertical hue strip and a
 * saturation/brightness square. The hsv array is the shared state: the touch listeners write into
 * it, then call the update methods here to move the cursors and repaint the new-colour swatch, and
 * getColor turns it back into an int. Cursor placement needs measured sizes, so LayoutListener
 * positions the cursors after the first layout. OK, Cancel and dialog cancellation each report to
 * the OnColorPickerListener when it is non-null. The alpha methods exist, but alphaEnabled is
 * false and the alpha views are hidden.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ColorPickerDialog {
    public final AlertDialog dialog;
    public final OnColorPickerListener listener;
    public final View viewHue;
    public final SatValView viewSatBri;
    public final ImageView viewCursor;
    public final ImageView alphaCheckered;
    public final View viewOldColor;
    public final View viewNewColor;
    public final ImageView viewTarget;
    public final ViewGroup viewContainer;
    public final View viewAlphaOverlay;
    public final ImageView viewAlphaCursor;
    public final boolean alphaEnabled;
    /**
     * Always 255 here, because the constructor forces the top byte of the colour to 0xff before
     * reading it.
     */
    public int alpha;
    /**
     * Hue in 0..360 with 360 stored as 0 by HueTouchListener, saturation and value in 0..1; the
     * touch listeners write into it in place.
     */
    public final float[] hsv = new float[3];

    public ColorPickerDialog(final Context context, final int color, final OnColorPickerListener listener) {
        alphaEnabled = false;
        this.listener = listener;

        // Get colors
        final int rgb = color | 0xff000000; // disable alpha
        // For example, 0x80ff0000 becomes 0xffff0000, giving hsv {0, 1, 1} and alpha 255.
        Color.colorToHSV(rgb, hsv);
        this.alpha = Color.alpha(rgb);

        // Create view, builder and dialog
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(ResourceIds.ambilwarna_dialog, null);
        viewHue = view.findViewById(ViewIds.ambilwarna_viewHue);
        viewSatBri = view.findViewById(ViewIds.ambilwarna_viewSatBri);
        viewCursor = view.findViewById(ViewIds.ambilwarna_cursor);
        viewOldColor = view.findViewById(ViewIds.ambilwarna_oldColor);
        viewNewColor = view.findViewById(ViewIds.ambilwarna_newColor);
        viewTarget = view.findViewById(ViewIds.ambilwarna_target);
        viewContainer = view.findViewById(ViewIds.ambilwarna_viewContainer);
        viewAlphaOverlay = view.findViewById(ViewIds.ambilwarna_overlay);
        viewAlphaCursor = view.findViewById(ViewIds.ambilwarna_alphaCursor);
        alphaCheckered = view.findViewById(ViewIds.ambilwarna_alphaCheckered);

        // Hide the alpha views
        viewAlphaOverlay.setVisibility(View.GONE);
        viewAlphaCursor.setVisibility(View.GONE);
        alphaCheckered.setVisibility(View.GONE);

        // Seeds the square's gradient with the starting hue, before any touch has happened.
        viewSatBri.setHue(getHue());
        // Old and new swatches start equal; only the new one is repainted by the touch listeners.
        viewOldColor.setBackgroundColor(rgb);
        viewNewColor.setBackgroundColor(rgb);

        viewHue.setOnTouchListener(new HueTouchListener(this));
        viewSatBri.setOnTouchListener(new SatBriTouchListener(this));

        // OK, Cancel and dialog cancellation each get a listener holding this picker, so they read
        // hsv and listener from it.
        dialog = new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, new OkButtonListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelButtonListener(this))
                .setOnCancelListener(new DismissListener(this)).create();
        // The view is set with zero spacing on all four sides.
        dialog.setView(view, 0, 0, 0, 0);

        // Check if layout has been laid out to adjust cursors positions
        ViewTreeObserver vto = view.getViewTreeObserver();
        // Cursor positions need measured sizes, which are zero until the first layout, so
        // positioning waits for LayoutListener.
        vto.addOnGlobalLayoutListener(new LayoutListener(this, view));
    }

    /**
     * Takes alpha as the top byte and the RGB from hsv; HSVToColor returns an opaque colour, so
     * the 0x00ffffff mask drops its alpha. For example, alpha 255 and hsv {120, 1, 1} give
     * 0xff00ff00.
     */
    public static int getColor(ColorPickerDialog owner) {
        final int rgb = Color.HSVToColor(owner.hsv);
        return owner.alpha << 24 | (rgb & 0x00ffffff);
    }

    public void updateAlphaCursor() {
        // Alpha 255 puts the cursor at the top, alpha 0 at the bottom; height 100 and alpha 51
        // give 80.
        final float posY = alphaCheckered.getMeasuredHeight() - (alpha * alphaCheckered.getMeasuredHeight() / 255f);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewAlphaCursor.getLayoutParams();
        // Margins are measured from the container's content area, hence the padding subtraction;
        // half the cursor's size is subtracted so its centre sits on the target point.
        layoutParams.leftMargin = (int) (alphaCheckered.getLeft() - Math.floor(viewAlphaCursor.getMeasuredWidth() / 2)
                - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (alphaCheckered.getTop() + posY - Math.floor(viewAlphaCursor.getMeasuredHeight() / 2)
                - viewContainer.getPaddingTop());
        viewAlphaCursor.setLayoutParams(layoutParams);
    }

    /**
     * The inverse of SatBriTouchListener: saturation runs left to right and value bottom to top.
     * In a 200 by 100 square, hsv {h, 0.25, 0.75} puts the target centre at x 50, y 25 inside it.
     */
    public void updateSatBriCursor() {
        final float x = hsv[1] * viewSatBri.getMeasuredWidth();
        final float y = (1.f - hsv[2]) * viewSatBri.getMeasuredHeight();

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTarget.getLayoutParams();
        layoutParams.leftMargin = (int) (viewSatBri.getLeft() + x - Math.floor(viewTarget.getMeasuredWidth() / 2)
                - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (viewSatBri.getTop() + y - Math.floor(viewTarget.getMeasuredHeight() / 2)
                - viewContainer.getPaddingTop());

        viewTarget.setLayoutParams(layoutParams);
    }

    public final float getHue() {
        return hsv[0];
    }

    public void updateHueCursor() {
        // Hue 360 maps to the top and 0 to the bottom; with a height of 360, hue 90 gives posY
        // 270.
        final float posY = viewHue.getMeasuredHeight() - (getHue() * viewHue.getMeasuredHeight() / 360.f);
        final float y;
        // Only hue 0 gives posY equal to the height; it is drawn at the top instead, where 360
        // sits, as both are the same red.
        if (posY == viewHue.getMeasuredHeight()) y = 0.f;
        else y = posY;

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewCursor.getLayoutParams();
        layoutParams.leftMargin = (int) (viewHue.getLeft() - Math.floor(viewCursor.getMeasuredWidth() / 2)
                - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (viewHue.getTop() + y - Math.floor(viewCursor.getMeasuredHeight() / 2)
                - viewContainer.getPaddingTop());
        viewCursor.setLayoutParams(layoutParams);
    }

    /**
     * The gradient runs from the opaque current colour at the top to fully transparent at the
     * bottom, matching the alpha cursor, which puts 255 at the top.
     */
    public final void updateAlphaBackground() {
        final GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.HSVToColor(hsv), 0x0});
        viewAlphaOverlay.setBackgroundDrawable(gd);
    }

    /**
     * onOk receives the final colour; onCancel covers both the Cancel button and dialog
     * cancellation.
     */
    public interface OnColorPickerListener {
        void onOk(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }
}
