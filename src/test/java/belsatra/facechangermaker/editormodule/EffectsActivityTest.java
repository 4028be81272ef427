/*
 * Checks the effects screen and provides openFromEditor, touch and held, which the
 * adjustment-screen tests import. openFromEditor follows the app's route: it builds a PhotoEditor
 * on a 60x40 picture and replays the intent its button starts. openEffects then waits for the
 * background thumbnails before any effect is clicked. The tests pick effects, set strength with
 * the seek bar and read the filter's private value, then finish with Done or Back.
 */
package belsatra.facechangermaker.editormodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.controls.FilterFactory;
import app.editor.controls.FilterType;
import belsatra.facechangermaker.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/** The effects screen, opened from the photo editor as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class EffectsActivityTest {

    /** Opens the photo editor on a picture made here, taps a tool button and opens the screen it starts. */
    static <T extends Activity> T openFromEditor(int button, Class<T> tool) {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        PhotoEditor.inputBitmap = photo;
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class).setup().get();
        editor.findViewById(button).performClick();
        // The editor does not really start the tool here. The recorded intent is taken and
        // replayed, so the tool receives exactly the extras the editor put in it.
        Intent started = shadowOf(editor).getNextStartedActivity();
        // Fails at once if the button starts a different screen from the one the caller expects.
        assertEquals(tool.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(tool, started).setup().get();
    }

    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // A single event at (1, 1) with no meta state; only the action differs between a press and
        // a release.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** The value a served GPUImage filter holds: it has no getter, so its private field is read. */
    static float held(Object filter, Class<?> declaring, String field) throws ReflectiveOperationException {
        // The declaring class is passed separately because getDeclaredField sees only fields
        // declared in that exact class, and sepia's intensity is declared in
        // GPUImageColorMatrixFilter.
        Field f = declaring.getDeclaredField(field);
        f.setAccessible(true);
        return f.getFloat(filter);
    }

    /** Opens the screen and waits for its thumbnail task to put the last thumbnail on e25. */
    private EffectsActivity openEffects() throws InterruptedException {
        EffectsActivity effects = openFromEditor(R.id.btn_effects, EffectsActivity.class);
        long end = SystemClock.uptimeMillis() + 10000;
        // Waits at most 10 seconds. Each pass idles the main looper so posted thumbnail results
        // run, then sleeps 5 ms to let the background work advance. The last button receiving a
        // bitmap marks the end.
        while (!(effects.effectButton25.getBackground() instanceof BitmapDrawable) && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return effects;
    }

    @Test
    public void effectWithItsStrengthIsCapturedIntoTheEditorOnDone() throws Exception {
        EffectsActivity effects = openEffects();
        // The picture lies between the header and the effect row; the row stays clear of Back.
        assertTrue(effects.findViewById(R.id.gpuimage).getHeight() > 0);
        assertTrue(effects.findViewById(R.id.footer).getTop() >= effects.findViewById(R.id.header).getBottom());
        // Each button shows its effect on a 200x200 thumbnail with a 3-pixel border.
        assertEquals(206, ((BitmapDrawable) effects.effectButton1.getBackground()).getBitmap().getWidth());

        effects.findViewById(R.id.e1).performClick();
        assertEquals(View.VISIBLE, effects.seekBar.getVisibility());
        GPUImageSepiaToneFilter sepia = (GPUImageSepiaToneFilter) effects.currentFilter;
        // Sepia starts at 1.0. Progress 100 gives 2.0 and progress 80 gives 1.6, which fits
        // intensity = progress / 50.
        assertEquals(1.0f, held(sepia, GPUImageColorMatrixFilter.class, "intensity"), 1e-6f);
        effects.seekBar.setProgress(100);
        assertEquals(2.0f, held(sepia, GPUImageColorMatrixFilter.class, "intensity"), 1e-6f);

        effects.findViewById(R.id.e4).performClick();
        // Effect 4 has no strength to set, so the bar is hidden.
        assertEquals(View.GONE, effects.seekBar.getVisibility());

        touch(effects.compareButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, effects.previewImage.getVisibility());
        touch(effects.compareButton, MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, effects.previewImage.getVisibility());

        Bitmap before = PhotoEditor.editedBitmap;
        effects.findViewById(R.id.done).performClick();
        assertNotSame(before, PhotoEditor.editedBitmap);
        assertEquals(60, PhotoEditor.editedBitmap.getWidth());
        assertEquals(40, PhotoEditor.editedBitmap.getHeight());
        assertTrue(effects.isFinishing());
    }

    @Test
    public void eachButtonPicksItsEffectAndShowsTheBarOnlyWhenItCanBeAdjusted() throws Exception {
        EffectsActivity effects = openEffects();
        // The spaces around each number make contains match whole numbers only: " 1 " is not
        // found, although "13" contains a 1.
        String fixed = " 4 13 14 16 17 18 23 ";
        for (int n = 1; n <= 25; n++) {
            effects.findViewById(effects.getResources().getIdentifier("e" + n, "id", effects.getPackageName())).performClick();
            // Button eN must serve the same filter class as FilterType ordinal n - 1.
            assertEquals("e" + n, FilterFactory.createFilter(effects, FilterType.values()[n - 1]).getClass(), effects.currentFilter.getClass());
            assertEquals("e" + n, fixed.contains(" " + n + " ") ? View.GONE : View.VISIBLE, effects.seekBar.getVisibility());
        }
    }

    @Test
    public void pickingTheShownEffectAgainKeepsItsStrengthAndBackKeepsThePicture() throws Exception {
        EffectsActivity effects = openEffects();
        effects.findViewById(R.id.e1).performClick();
        GPUImageSepiaToneFilter sepia = (GPUImageSepiaToneFilter) effects.currentFilter;
        effects.seekBar.setProgress(80);
        effects.findViewById(R.id.e1).performClick();
        // Clicking the shown effect again keeps the same filter object and leaves the bar at 80,
        // rather than resetting it to the default strength.
        assertSame(sepia, effects.currentFilter);
        assertEquals(80, effects.seekBar.getProgress());
        assertEquals(1.6f, held(sepia, GPUImageColorMatrixFilter.class, "intensity"), 1e-6f);

        Bitmap before = PhotoEditor.editedBitmap;
        effects.findViewById(R.id.btn_bck).performClick();
        assertTrue(effects.isFinishing());
        assertSame(before, PhotoEditor.editedBitmap);
    }
}
