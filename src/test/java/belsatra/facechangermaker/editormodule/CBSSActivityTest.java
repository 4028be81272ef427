/*
 * Checks when the adjustment screen bakes its live GPUImage filter into a fresh GPUImageView, and
 * how the result reaches the editor. Each test opens the screen with openFromEditor on a 60x40
 * picture and moves the bars with drag. It reads filter values through held, then ends with Done
 * or Back to see whether PhotoEditor.editedBitmap was replaced.
 */
package belsatra.facechangermaker.editormodule;

import static belsatra.facechangermaker.editormodule.EffectsActivityTest.held;
import static belsatra.facechangermaker.editormodule.EffectsActivityTest.openFromEditor;
import static belsatra.facechangermaker.editormodule.EffectsActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belsatra.facechangermaker.R;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** The contrast / brightness / saturation / sharpen screen, opened from the photo editor. */
@RunWith(RobolectricTestRunner.class)
public class CBSSActivityTest {

    /** A user's drag: touch the bar, move it to the value, let go. */
    private static void drag(SeekBar bar, int to) {
        // The shadow returns the listener the screen registered, so the start, progress and stop
        // callbacks arrive in the order a real touch gives them; setProgress alone would skip the
        // two tracking callbacks.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(to);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void contrastIsBakedBeforeBrightnessAndTheResultIsCapturedOnDone() throws Exception {
        CBSSActivity cbss = openFromEditor(R.id.btn_cbss, CBSSActivity.class);
        GPUImageView first = cbss.gpuImageView;
        drag(cbss.contrastSeekBar, 80);
        // The asserted values fit contrast = progress / 50: 80 gives 1.6 here, and 60 gives 1.2 in
        // the next test.
        assertEquals(1.6f, held(cbss.filter, GPUImageContrastFilter.class, "contrast"), 1e-6f);

        // Moving another bar replaces the view, and filterContainer then holds only the new one.
        // Brightness 30 reads as -0.4, which fits (30 - 50) / 50.
        drag(cbss.brightnessSeekBar, 30);
        assertNotSame(first, cbss.gpuImageView);
        assertEquals(1, cbss.filterContainer.getChildCount());
        assertSame(cbss.gpuImageView, cbss.filterContainer.getChildAt(0));
        assertEquals(-0.4f, held(cbss.filter, GPUImageBrightnessFilter.class, "brightness"), 1e-6f);

        touch(cbss.compareButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, cbss.compareImageView.getVisibility());
        touch(cbss.compareButton, MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, cbss.compareImageView.getVisibility());

        Bitmap before = PhotoEditor.editedBitmap;
        cbss.findViewById(R.id.done).performClick();
        // Done stores a new bitmap at the picture's width of 60, instead of leaving the earlier
        // object in place.
        assertNotSame(before, PhotoEditor.editedBitmap);
        assertEquals(60, PhotoEditor.editedBitmap.getWidth());
        assertTrue(cbss.isFinishing());
    }

    @Test
    public void theSameBarAgainIsNotBakedAndANewBarStartsNeutral() throws Exception {
        CBSSActivity cbss = openFromEditor(R.id.btn_cbss, CBSSActivity.class);
        drag(cbss.contrastSeekBar, 70);
        GPUImageView view = cbss.gpuImageView;
        GPUImageContrastFilter contrast = (GPUImageContrastFilter) cbss.filter;
        drag(cbss.contrastSeekBar, 60);
        // A second drag on the bar already in use changes only the value; the view and the filter
        // object stay the same.
        assertSame(view, cbss.gpuImageView);
        assertSame(contrast, cbss.filter);
        assertEquals(1.2f, held(contrast, GPUImageContrastFilter.class, "contrast"), 1e-6f);

        // Touching saturation before moving it bakes the contrast and shows no change yet.
        shadowOf(cbss.saturationSeekBar).getOnSeekBarChangeListener().onStartTrackingTouch(cbss.saturationSeekBar);
        assertNotSame(view, cbss.gpuImageView);
        assertEquals(1.0f, held(cbss.filter, GPUImageSaturationFilter.class, "saturation"), 1e-6f);

        Bitmap before = PhotoEditor.editedBitmap;
        cbss.findViewById(R.id.btn_bck).performClick();
        assertTrue(cbss.isFinishing());
        // Back leaves the editor's bitmap untouched, even though the contrast was baked on screen.
        assertSame(before, PhotoEditor.editedBitmap);
    }
}
