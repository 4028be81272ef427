/*
 * Pins the geometry of the crop, orientation and border tools. working sets
 * PhotoEditor.editedBitmap directly, and each activity is then started on its own. A red 10 px
 * square marks the top-left corner so that markAt can follow it through rotations and flips. Each
 * test ends with Back and checks that the editor still holds the very bitmap it began with.
 */
package belsatra.facechangermaker.editormodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import belsatra.facechangermaker.R;

/** The arithmetic the crop, orientation and border tools rest on. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolRulesTest {

    private static Bitmap working(int w, int h) {
        // The static is written before any tool is set up, and later assertions compare against
        // the returned object by identity.
        PhotoEditor.editedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        return PhotoEditor.editedBitmap;
    }

    private static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void eachRatioButtonFixesItsRatioAndIsTheOnlyOneHighlighted() {
        working(400, 200);
        CropActivity crop = Robolectric.setupActivity(CropActivity.class);
        Button[] buttons = {crop.ratio16x9Button, crop.ratio9x16Button, crop.ratio4x3Button, crop.ratio4x5Button,
                crop.ratio5x4Button, crop.ratio3x5Button, crop.ratio5x3Button, crop.ratio5x6Button,
                crop.ratio5x7Button, crop.ratio4x7Button};
        int[][] ratios = {{16, 9}, {9, 16}, {4, 3}, {4, 5}, {5, 4}, {3, 5}, {5, 3}, {5, 6}, {5, 7}, {4, 7}};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Bitmap cropped = crop.cropView.getCroppedImage();
            // The 0.02 tolerance absorbs whole-pixel rounding of the crop rectangle on the 400x200
            // picture.
            assertEquals(ratios[i][0] / (float) ratios[i][1], cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
            // Only the clicked button may have a background; every other one must have none, so a
            // highlight left on an earlier button fails the loop.
            for (Button b : buttons) {
                if (b == buttons[i]) assertNotNull(b.getBackground());
                else assertNull(b.getBackground());
            }
        }
    }

    /** The picture with a red 10 px square in its top-left corner on blue. */
    private static Bitmap marked(int w, int h) {
        Bitmap picture = working(w, h);
        picture.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(picture).drawRect(0, 0, 10, 10, red);
        return picture;
    }

    /** The red square stands at (x, y) and not at the top-left corner. */
    private static void markAt(Bitmap b, int x, int y) {
        assertEquals(Color.RED, b.getPixel(x, y));
        // Point (2, 2) lies inside the square's starting place. When the square is expected
        // elsewhere, that point must be blue, which shows the square moved rather than spread.
        if (x != 2 || y != 2) assertEquals(Color.BLUE, b.getPixel(2, 2));
    }

    @Test
    public void rotationsAndFlipsEachActOnThePreviousResult() {
        Bitmap original = marked(100, 50);
        OrientationActivity o = Robolectric.setupActivity(OrientationActivity.class);

        o.leftRotateButton.performClick();        // anticlockwise on screen: the top-left turns to the bottom-left
        // Turning the 100x50 picture swaps its sides to 50x100, and the square's point (2, 2)
        // lands at (2, 97), which is height 100 minus 3.
        assertEquals(50, o.editedBitmap.getWidth());
        assertEquals(100, o.editedBitmap.getHeight());
        markAt(o.editedBitmap, 2, 97);
        o.rightRotateButton.performClick();       // clockwise: back to the top-left
        assertEquals(100, o.editedBitmap.getWidth());
        markAt(o.editedBitmap, 2, 2);
        o.verticalFlipButton.performClick();
        // The vertical flip maps row 2 to 50 - 1 - 2 = 47. The horizontal flip then maps column 2
        // to 100 - 1 - 2 = 97, so each step works on the previous result.
        markAt(o.editedBitmap, 2, 47);
        o.horizontalFlipButton.performClick();
        markAt(o.editedBitmap, 97, 47);
        assertEquals(100, o.editedBitmap.getWidth());
        assertEquals(50, o.editedBitmap.getHeight());

        PhotoEditorTest.touch(o.compareButton, MotionEvent.ACTION_DOWN, 1, 1);
        // While pressed, the compare button shows the object first placed in the editor, not a
        // copy of it.
        assertSame(original, shown(o.imageView));
        PhotoEditorTest.touch(o.compareButton, MotionEvent.ACTION_UP, 1, 1);
        assertSame(o.editedBitmap, shown(o.imageView));

        o.findViewById(R.id.btn_bck).performClick();
        assertTrue(o.isFinishing());
        assertSame(original, PhotoEditor.editedBitmap);
    }

    @Test
    public void borderIsRedrawnFromTheUnborderedPictureAtEachWidth() {
        Bitmap original = working(100, 50);
        BorderActivity border = Robolectric.setupActivity(BorderActivity.class);
        // At opening the preview is 110 wide, which fits a starting border of 5 px on each side of
        // the 100 px picture.
        assertEquals(110, shown(border.imageView).getWidth());

        border.seekBar.setProgress(0);
        assertEquals(100, border.borderedBitmap.getWidth());
        assertEquals(50, border.borderedBitmap.getHeight());
        border.seekBar.setProgress(20);
        // Going to 20 and then back to 10 gives 120x70, which is 100 + 2*10 by 50 + 2*10. So the
        // border is redrawn from the plain picture and not added to the 140x90 one.
        border.seekBar.setProgress(10);
        assertEquals(120, border.borderedBitmap.getWidth());
        assertEquals(70, border.borderedBitmap.getHeight());

        PhotoEditorTest.touch(border.compareButton, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(original, shown(border.imageView));
        border.findViewById(R.id.btn_bck).performClick();
        assertTrue(border.isFinishing());
        assertSame(original, PhotoEditor.editedBitmap);
    }
}
