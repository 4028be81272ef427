/*
 * Starts TextActivity with the extras its caller sends and changes font, colours and background
 * through its lists and colour dialog. It then reads the result intent returned on OK. open idles
 * the main looper after setup so posted work finishes before any view is inspected, and tapItem
 * reaches list entries through the list's first child.
 */
package belsatra.facechangermaker.textmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import belsatra.facechangermaker.R;

/** TextActivity as CrownEditor opens it for request 9082, and the colour picker it opens. */
@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /** The 14 extras CrownEditor's btn_text sends for a new text. */
    private static Bundle newTextExtras() {
        // The background name "0" is the same value bgDrawableName holds after a plain colour is
        // picked.
        Bundle b = new Bundle();
        b.putInt("X", 60);
        b.putInt("Y", 40);
        b.putInt("wi", 200);
        b.putInt("he", 200);
        b.putString("text", "");
        b.putString("fontName", "");
        b.putInt("tColor", Color.WHITE);
        b.putInt("tAlpha", 100);
        b.putInt("shadowColor", Color.BLACK);
        b.putInt("shadowProg", 5);
        b.putString("bgDrawable", "0");
        b.putInt("bgColor", Color.BLACK);
        b.putInt("bgAlpha", 125);
        b.putFloat("rotation", 0);
        return b;
    }

    private static TextActivity open(Bundle extras) {
        // The extras are placed on a bare intent, as the caller would send them.
        TextActivity a = Robolectric.buildActivity(TextActivity.class, new Intent().putExtras(extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void tapItem(TextActivity a, int listId, int position) {
        ((ViewGroup) ((ViewGroup) a.findViewById(listId)).getChildAt(0)).getChildAt(position).performClick();
    }

    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void styledTextIsReturnedToCrownEditor() {
        TextActivity a = open(newTextExtras());
        a.editText.setText(" Hello\nworld ");
        assertEquals(View.GONE, a.hintText.getVisibility());

        a.findViewById(R.id.lay_txtfont).performClick();
        GridView grid = a.findViewById(R.id.font_gridview);
        // The grid is clicked at position 1, so the result must carry fonts_array[1] as fontName.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        a.findViewById(R.id.lay_txtcolor).performClick();
        tapItem(a, R.id.color_listview1, 3);
        a.findViewById(R.id.lay_txtshadow).performClick();
        tapItem(a, R.id.color_listview2, 5);
        a.findViewById(R.id.lay_txtbg).performClick();
        tapItem(a, R.id.listview, 4);

        // The text and shadow colours come from the entries tapped at positions 3 and 5 of their
        // lists.
        assertEquals(Color.parseColor("#b741a7"), a.editText.getCurrentTextColor());
        assertEquals(Color.parseColor("#d1694a"), a.editText.getShadowColor());
        assertEquals(View.VISIBLE, a.bgImage.getVisibility());
        // The background bitmap is drawn at the text field's width.
        assertEquals(a.editText.getWidth(), ((BitmapDrawable) a.bgImage.getDrawable()).getBitmap().getWidth());

        a.findViewById(R.id.btn_ok).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bundle r = shadowOf(a).getResultIntent().getExtras();
        // Leading and trailing spaces are trimmed and the newline becomes a space, so "
        // Hello\nworld " comes back as "Hello world".
        assertEquals("Hello world", r.getString("text"));
        assertEquals(a.getResources().getStringArray(R.array.fonts_array)[1], r.getString("fontName"));
        assertEquals(Color.parseColor("#b741a7"), r.getInt("tColor"));
        assertEquals(100, r.getInt("tAlpha"));
        assertEquals(Color.parseColor("#d1694a"), r.getInt("shadowColor"));
        assertEquals(5, r.getInt("shadowProg"));
        assertEquals("btxt4", r.getString("bgDrawable"));
        // Choosing pattern 4 sets bgDrawable to btxt4 and clears bgColor to 0. tAlpha, bgAlpha and
        // the position and size extras pass back as received.
        assertEquals(0, r.getInt("bgColor"));
        assertEquals(125, r.getInt("bgAlpha"));
        assertEquals(60, r.getInt("X"));
        assertEquals(200, r.getInt("he"));
    }

    @Test
    public void withoutExtrasTheShadowShownIsTheOneReturned() {
        TextActivity a = Robolectric.buildActivity(TextActivity.class).setup().get();
        a.editText.setText("Hello");
        a.findViewById(R.id.btn_ok).performClick();
        // With no extras, the shadow colour in the result must match the one the text field shows.
        assertEquals(a.editText.getShadowColor(), shadowOf(a).getResultIntent().getExtras().getInt("shadowColor"));
    }

    @Test
    public void editingShowsTheStickersValuesAndKeepsThem() {
        Bundle b = newTextExtras();
        b.putString("text", "Hi");
        b.putString("fontName", "DejaVuSerif.ttf");
        b.putInt("tColor", Color.RED);
        b.putInt("tAlpha", 40);
        b.putString("bgDrawable", "btxt2");
        b.putInt("bgColor", 0);
        b.putInt("bgAlpha", 200);
        TextActivity a = open(b);

        assertEquals("Hi", a.editText.getText().toString());
        assertEquals(Color.RED, a.editText.getCurrentTextColor());
        // tAlpha 40 appears as a view alpha of 0.4, so it is read as a percentage. bgAlpha 200
        // appears as 200/255, so it is read on a 0 to 255 scale.
        assertEquals(0.4f, a.editText.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, a.bgImage.getVisibility());
        assertNotNull(a.bgImage.getDrawable());
        assertEquals(200 / 255f, a.bgImage.getAlpha(), 0.001f);

        a.findViewById(R.id.btn_ok).performClick();
        Bundle r = shadowOf(a).getResultIntent().getExtras();
        // Values not changed on screen come back exactly as given, including a font name passed as
        // a file name.
        assertEquals("DejaVuSerif.ttf", r.getString("fontName"));
        assertEquals(Color.RED, r.getInt("tColor"));
        assertEquals(40, r.getInt("tAlpha"));
        assertEquals("btxt2", r.getString("bgDrawable"));
        assertEquals(200, r.getInt("bgAlpha"));
    }

    @Test
    public void blankTextIsRefused() {
        TextActivity a = open(newTextExtras());
        a.editText.setText("  \n ");
        a.findViewById(R.id.btn_ok).performClick();
        // Text made only of spaces and a newline counts as blank: a warning toast appears and the
        // screen stays open.
        assertEquals(a.getString(R.string.textlib_warn_text), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void backReturnsNothing() {
        TextActivity a = open(newTextExtras());
        a.editText.setText("Hello");
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        // Back sets no result intent at all, so the caller gets RESULT_CANCELED with no data.
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void backgroundIsOneOfPatternColourOrNone() {
        TextActivity a = open(newTextExtras());
        a.findViewById(R.id.lay_txtbg).performClick();
        tapItem(a, R.id.listview, 4);
        tapItem(a, R.id.color_listview3, 0);
        // Picking a colour after a pattern drops the pattern: the name returns to "0" and the
        // background image holds no bitmap.
        assertEquals("0", a.bgDrawableName);
        assertEquals(Color.parseColor("#4182b6"), a.bgColor);
        assertNull(((BitmapDrawable) a.bgImage.getDrawable()).getBitmap());

        a.findViewById(R.id.txt_bg_none).performClick();
        // None clears both choices: bgColor becomes 0 and the background image is hidden.
        assertEquals(0, a.bgColor);
        assertEquals(View.GONE, a.bgImage.getVisibility());
    }

    private static AlertDialog openTextColourPicker(TextActivity a) {
        a.findViewById(R.id.lay_txtcolor).performClick();
        // The picker button sits in the text colour panel, which must be opened first. Idling then
        // lets the dialog appear before it is fetched.
        a.findViewById(R.id.color_picker1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void colourPickerOkHandsThePickedColour() {
        TextActivity a = open(newTextExtras());
        AlertDialog d = openTextColourPicker(a);
        View hue = d.findViewById(R.id.ambilwarna_viewHue);
        View satVal = d.findViewById(R.id.ambilwarna_viewSatBri);
        touch(hue, 0, hue.getMeasuredHeight() / 3f); // a third down the bar: hue 240, blue
        touch(satVal, satVal.getMeasuredWidth(), 0); // top right: full saturation and value
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.BLUE, a.editText.getCurrentTextColor());
        a.editText.setText("Hi");
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(Color.BLUE, shadowOf(a).getResultIntent().getIntExtra("tColor", 0));
    }

    @Test
    public void colourPickerCancelKeepsTheColour() {
        TextActivity a = open(newTextExtras());
        AlertDialog d = openTextColourPicker(a);
        View satVal = d.findViewById(R.id.ambilwarna_viewSatBri);
        touch(satVal, satVal.getMeasuredWidth(), satVal.getMeasuredHeight() / 2f);
        // Before Cancel, the dialog's new-colour swatch already shows the touched colour; Cancel
        // must still leave the text white as received.
        assertEquals(0xff800000, ((ColorDrawable) d.findViewById(R.id.ambilwarna_newColor).getBackground()).getColor());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.WHITE, a.editText.getCurrentTextColor());
        assertEquals(Color.WHITE, a.textColor);
    }
}
