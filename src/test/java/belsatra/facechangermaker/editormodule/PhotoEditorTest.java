/*
 * Runs the photo editor the way the app does. Before each test a fresh editor is built on a 100x50
 * blue picture. Each tool is reached through the intent its button starts, and the editor is
 * stopped while the tool runs. After a tool's Done, doneAndBack replays the return lifecycle and
 * checks that the preview shows PhotoEditor.editedBitmap, the static through which the editor and
 * its tools share the picture.
 */
package belsatra.facechangermaker.editormodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import belsatra.facechangermaker.R;

/** The photo editor's jobs, each tool opened from the editor as the app does. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * Kept as a controller so that tests can drive pause, stop, restart and resume around the tool
     * screens.
     */
    private ActivityController<PhotoEditor> editor;

    @Before
    public void openEditorLikeCrownEditor() {
        Bitmap photo = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // inputBitmap receives a mutable copy, and later tests compare what is shown against
        // inputBitmap itself by identity.
        PhotoEditor.inputBitmap = photo.copy(photo.getConfig(), true);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("belsatra.facechangermaker", PhotoEditor.class.getName());
        editor = Robolectric.buildActivity(PhotoEditor.class, intent).setup();
    }

    /** Taps a tool button in the editor and opens the screen it starts. */
    private <T extends Activity> T openTool(int buttonId, Class<T> tool) {
        editor.get().findViewById(buttonId).performClick();
        Intent started = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(tool.getName(), started.getComponent().getClassName());
        // Pausing and stopping the editor mimics the tool covering it, so the later restart in
        // doneAndBack follows a real lifecycle.
        editor.pause().stop();
        return Robolectric.buildActivity(tool, started).setup().get();
    }

    /** Taps the tool's Done, comes back to the editor and returns the picture it shows. */
    private Bitmap doneAndBack(Activity tool) {
        tool.findViewById(R.id.done).performClick();
        assertTrue(tool.isFinishing());
        // The restart, start and resume sequence brings the editor back to the front. The identity
        // check then requires the preview to show the very bitmap the tool stored.
        editor.restart().start().resume();
        Bitmap shown = shownIn(editor.get());
        assertSame(PhotoEditor.editedBitmap, shown);
        return shown;
    }

    static Bitmap shownIn(PhotoEditor e) {
        return ((BitmapDrawable) e.previewImage.getDrawable()).getBitmap();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void rotatedPictureGoesBackToTheCallerOnDone() {
        OrientationActivity tool = openTool(R.id.btn_orientation, OrientationActivity.class);
        tool.findViewById(R.id.leftrotate).performClick();
        Bitmap shown = doneAndBack(tool);
        assertEquals(50, shown.getWidth());
        assertEquals(100, shown.getHeight());

        editor.get().findViewById(R.id.done).performClick();
        assertTrue(editor.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());
        // The editor's Done hands out a separate result bitmap at the rotated 50x100 size, not the
        // object on screen.
        assertNotSame(shown, PhotoEditor.resultBitmap);
        assertEquals(50, PhotoEditor.resultBitmap.getWidth());
        assertEquals(100, PhotoEditor.resultBitmap.getHeight());
    }

    @Test
    public void cropAt4x3KeepsA4x3PictureAndHighlightsThatButton() {
        CropActivity tool = openTool(R.id.btn_crop, CropActivity.class);
        tool.ratio4x3Button.performClick();
        assertNotNull(tool.ratio4x3Button.getBackground());
        assertNull(tool.ratio16x9Button.getBackground());
        Bitmap shown = doneAndBack(tool);
        // On the 100x50 picture a 4:3 crop keeps the full height of 50, so the width is about 67
        // and the ratio 1.33 lies within 0.05.
        assertEquals(4 / 3f, shown.getWidth() / (float) shown.getHeight(), 0.05f);
        assertEquals(50, shown.getHeight());
    }

    @Test
    public void borderOfTwentyPixelsInThePickedColourAddsFortyEachWay() {
        BorderActivity tool = openTool(R.id.btn_border, BorderActivity.class);
        tool.seekBar.setProgress(20);
        tool.colorButton.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Bottom-right of the saturation/brightness square: full saturation, no brightness = black.
        touch(picker.findViewById(R.id.ambilwarna_viewSatBri), MotionEvent.ACTION_DOWN, 1000, 1000);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the dialog posted before borderColor is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, tool.borderColor);

        Bitmap shown = doneAndBack(tool);
        // A 20 px border adds 40 to each side, giving 140x90. The picture then fills columns 20 to
        // 119 and rows 20 to 69, so (19, 69) is border while (20, 69) and (119, 20) are picture.
        assertEquals(140, shown.getWidth());
        assertEquals(90, shown.getHeight());
        assertEquals(Color.BLACK, shown.getPixel(0, 0));
        assertEquals(Color.BLACK, shown.getPixel(19, 69));
        assertEquals(Color.BLUE, shown.getPixel(20, 69));
        assertEquals(Color.BLUE, shown.getPixel(119, 20));
        assertEquals(Color.BLACK, shown.getPixel(139, 89));
    }

    @Test
    public void frameIsDrawnOverThePicture() {
        FramesActivity tool = openTool(R.id.btn_frames, FramesActivity.class);
        tool.frameButton1.performClick();
        touch(tool.compareButton, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(PhotoEditor.inputBitmap, ((BitmapDrawable) tool.imageView.getDrawable()).getBitmap());
        touch(tool.compareButton, MotionEvent.ACTION_UP, 1, 1);
        Bitmap shown = doneAndBack(tool);
        assertEquals(100, shown.getWidth());
        // The frame's ring lies on the edges; the photo stays in the centre.
        int frame = BitmapFactory.decodeResource(tool.getResources(), R.drawable.editor_f1).getPixel(0, 0);
        assertEquals(frame, shown.getPixel(1, 1));
        assertEquals(frame, shown.getPixel(98, 48));
        assertEquals(Color.BLUE, shown.getPixel(50, 25));
    }

    @Test
    public void overlayIsBlendedOverThePictureAtTheChosenOpacity() throws InterruptedException {
        OverlaysActivity tool = openTool(R.id.btn_overlays, OverlaysActivity.class);
        // The thumbnail task: the 200x200 photo with the overlay and a 3 px border, on every button.
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds until the last button's thumbnail is 206 wide, idling the
        // main looper on each pass so the task's results reach the buttons.
        while (((BitmapDrawable) tool.overlayButton30.getBackground()).getBitmap().getWidth() != 206
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(206, ((BitmapDrawable) tool.overlayButton1.getBackground()).getBitmap().getWidth());
        // The opacity bar stays hidden until an overlay is picked.
        assertEquals(View.INVISIBLE, tool.opacitySeekBar.getVisibility());
        tool.overlayButton1.performClick();
        assertEquals(View.VISIBLE, tool.opacitySeekBar.getVisibility());
        Bitmap atDefault = tool.resultBitmap;
        // At 80 of 255 the photo shows through the overlay.
        int overlay = BitmapFactory.decodeResource(tool.getResources(), R.drawable.editor_o1).getPixel(0, 0);
        int blended = atDefault.getPixel(50, 25);
        // Over the blue photo, the blend at 80 is overlay * 80/255 plus photo * 175/255. Red
        // therefore carries only the overlay's share, while blue adds 255 * 175 / 255 = 175. A
        // tolerance of 3 levels covers rounding.
        assertEquals(Color.red(overlay) * 80 / 255f, Color.red(blended), 3);
        assertEquals(Color.blue(overlay) * 80 / 255f + 255 * 175 / 255f, Color.blue(blended), 3);
        tool.opacitySeekBar.setProgress(255);
        // A new opacity produces a new result bitmap; at 255 the centre pixel then equals the
        // overlay's own colour.
        assertNotSame(atDefault, tool.resultBitmap);
        touch(tool.compareButton, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(PhotoEditor.inputBitmap, ((BitmapDrawable) tool.previewImage.getDrawable()).getBitmap());
        touch(tool.compareButton, MotionEvent.ACTION_UP, 1, 1);
        Bitmap shown = doneAndBack(tool);
        assertSame(tool.resultBitmap, shown);
        assertEquals(overlay, shown.getPixel(50, 25));
    }

    @Test
    public void compareShowsTheOriginalWhilePressed() {
        // editedBitmap is swapped after setup, so on release the editor must show this new object,
        // not whatever it showed at the start.
        PhotoEditor.editedBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        View compare = editor.get().findViewById(R.id.compare);
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(PhotoEditor.inputBitmap, shownIn(editor.get()));
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertSame(PhotoEditor.editedBitmap, shownIn(editor.get()));
    }

    @Test
    public void backAsksFirstAndLeavesWithoutAResult() {
        PhotoEditor e = editor.get();
        e.findViewById(R.id.btn_bck).performClick();
        // The negative answer keeps the editor open; the positive answer finishes it with
        // RESULT_CANCELED.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(e.isFinishing());

        e.findViewById(R.id.btn_bck).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(e).getResultCode());
    }
}
