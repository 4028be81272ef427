/*
 * Adjusts contrast, brightness, saturation and sharpness of PhotoEditor.editedBitmap on a
 * GPUImageView, one bar's filter at a time, and stores the rendered result back on done. Effects
 * stack by baking: when the user starts dragging a bar other than the one released last, the
 * current view is captured, the view is replaced by a new GPUImageView showing that capture, and
 * the bar's filter is then installed through applyFilter. The four flags, the filter, the adjuster
 * and the gpuImageView field are state shared by all listeners. Each progress change goes to the
 * current adjuster before a re-render, and the compare overlay shows the bitmap as it was on
 * entry.
 */
package belsatra.facechangermaker.editormodule;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.editor.controls.FilterFactory;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.editor.controls.EffectAdjuster;
import app.editor.controls.FilterType;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import belsatra.facechangermaker.R;

public class CBSSActivity extends Activity {

    public RelativeLayout filterContainer;
    public SeekBar contrastSeekBar, brightnessSeekBar, saturationSeekBar, sharpnessSeekBar;
    public Button doneButton, compareButton;
    public TextView headerText, contrastLabel, brightnessLabel, saturationLabel, sharpnessLabel;
    public ImageView compareImageView;
    public GPUImageView gpuImageView;
    /**
     * Wraps the current filter and is replaced together with it by applyFilter; it stays null
     * until the first drag starts, which the progress listeners check.
     */
    public EffectAdjuster adjuster;
    /**
     * Filter currently bound to gpuImageView; its class is what applyFilter compares against.
     */
    public GPUImageFilter filter;
    public Bitmap sourceBitmap;

    // When set, the next touch on that bar first bakes the current result into a fresh view.
    public Boolean brightnessFlag = true;
    public Boolean sharpnessFlag = true;
    public Boolean saturationFlag = true;
    /**
     * All four start true, so the first drag on any bar captures the unedited image; each
     * onStopTrackingTouch then clears only its own flag and sets the other three.
     */
    public Boolean contrastFlag = true;

    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbss);

        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        filterContainer = (RelativeLayout) findViewById(R.id.rel);
        contrastSeekBar = (SeekBar) findViewById(R.id.coseek);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brseek);
        saturationSeekBar = (SeekBar) findViewById(R.id.saseek);
        sharpnessSeekBar = (SeekBar) findViewById(R.id.shseek);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        compareImageView = (ImageView) findViewById(R.id.image1);

        // The bars start at 50 before their listeners are attached, so no adjuster call happens
        // during setup.
        contrastSeekBar.setProgress(50);
        brightnessSeekBar.setProgress(50);
        saturationSeekBar.setProgress(50);
        sharpnessSeekBar.setProgress(50);

        headerText = (TextView) findViewById(R.id.headertext);
        contrastLabel = (TextView) findViewById(R.id.cotext);
        brightnessLabel = (TextView) findViewById(R.id.brtext);
        saturationLabel = (TextView) findViewById(R.id.satext);
        sharpnessLabel = (TextView) findViewById(R.id.shtext);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");

        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        contrastLabel.setTypeface(typeface);
        brightnessLabel.setTypeface(typeface);
        saturationLabel.setTypeface(typeface);
        sharpnessLabel.setTypeface(typeface);


        sourceBitmap = PhotoEditor.editedBitmap;
        // Width over height as a float, for example 800x600 gives about 1.33 where integer
        // division would give 1.
        float ratio = (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();
        gpuImageView.setRatio(ratio);
        gpuImageView.setImage(sourceBitmap);
        // The overlay keeps the bitmap from entry, so compare shows the image before any of this
        // screen's bars, not just before the last one.
        compareImageView.setImageBitmap(sourceBitmap);
        compareImageView.setVisibility(View.INVISIBLE);


        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());

        contrastSeekBar.setOnSeekBarChangeListener(new ContrastListener());

        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessListener());

        saturationSeekBar.setOnSeekBarChangeListener(new SaturationListener());

        sharpnessSeekBar.setOnSeekBarChangeListener(new SharpnessListener());

        doneButton.setOnClickListener(new DoneClickListener());

        compareButton.setOnTouchListener(new CompareTouchListener());
    }

    /**
     * Returns the adjuster for the current filter, which is null before any bar has been touched.
     */
    public static EffectAdjuster getAdjuster(CBSSActivity activity) {
        return activity.adjuster;
    }

    public static void applyFilter(CBSSActivity activity, GPUImageFilter
            filter) {
        // A new filter is installed only when none is set yet or the given one is of a different
        // class; a filter of the current class is dropped, so the existing instance and its
        // adjuster keep their values. Installing binds the filter to whatever gpuImageView refers
        // to now, which after a bake is the new view.
        if (activity.filter == null
                || (filter != null && !activity.filter.getClass()
                .equals(filter.getClass()))) {
            activity.filter = filter;
            activity.gpuImageView.setFilter(activity.filter);
            // A fresh EffectAdjuster is built for each installed filter, so progress from then on
            // drives only the new filter.
            activity.adjuster = new EffectAdjuster(activity.filter);
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closes without writing, so edits made on this screen are dropped.
            finish();
        }
    }

    class ContrastListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Raw progress goes to the adjuster of whichever filter is installed; with no filter
            // yet or no value adjuster, the only effect is the re-render.
            if (getAdjuster(CBSSActivity.this) != null) {
                EffectAdjuster.ValueAdjuster<?> adjuster = getAdjuster(CBSSActivity.this).adjuster;
                if (adjuster != null) {
                    adjuster.apply(progress);
                }
            }
            gpuImageView.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            Bitmap capturedBitmap = null;

            // Baking step: it runs on the first drag or when another bar was released last,
            // freezing the current render into a new view so the contrast filter stacks on the
            // earlier effects.
            if (contrastFlag) {
                try {
                    capturedBitmap = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The old view is removed before the new one is added, and the field is
                // reassigned, so later listeners, render requests and done all use the new view.
                filterContainer.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                // If the capture was interrupted, capturedBitmap is still null here and this line
                // throws a NullPointerException.
                float ratio = (float) capturedBitmap.getWidth() / capturedBitmap.getHeight();
                gpuImageView.setRatio(ratio);
                gpuImageView.setImage(capturedBitmap);
                gpuImageView.requestRender();
                filterContainer.addView(gpuImageView);
            }

            // FilterFactory builds a new filter on each drag, but applyFilter keeps the current
            // one when it is already a contrast filter, which is the case when the same bar is
            // dragged again.
            applyFilter(CBSSActivity.this, FilterFactory
                    .createFilter(CBSSActivity.this, FilterType.CONTRAST));
            gpuImageView.requestRender();

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Marks this bar as the last one released, so dragging it again continues on the same
            // filter without baking, while any other bar bakes first.
            contrastFlag = false;
            brightnessFlag = true;
            saturationFlag = true;
            sharpnessFlag = true;
        }
    }

    class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (getAdjuster(CBSSActivity.this) != null) {
                EffectAdjuster.ValueAdjuster<?> adjuster = getAdjuster(CBSSActivity.this)
                        .adjuster;
                if (adjuster != null) {
                    adjuster.apply(progress);
                }
            }
            gpuImageView.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Bitmap capturedBitmap = null;
            // Same baking as the contrast bar, so the brightness filter is applied on top of the
            // captured render.
            if (brightnessFlag) {
                try {
                    capturedBitmap = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                filterContainer.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                float ratio = (float) capturedBitmap.getWidth() / capturedBitmap.getHeight();
                gpuImageView.setRatio(ratio);
                gpuImageView.setImage(capturedBitmap);
                gpuImageView.requestRender();
                filterContainer.addView(gpuImageView);
            }
            applyFilter(CBSSActivity.this, FilterFactory
                    .createFilter(CBSSActivity.this, FilterType.BRIGHTNESS));
            gpuImageView.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastFlag = true;
            // Clearing only this flag lets a repeat drag resume the brightness filter, while the
            // other bars will bake it in first.
            brightnessFlag = false;
            saturationFlag = true;
            sharpnessFlag = true;
        }
    }

    class SaturationListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (getAdjuster(CBSSActivity.this) != null) {
                EffectAdjuster.ValueAdjuster<?> adjuster = getAdjuster(CBSSActivity.this)
                        .adjuster;
                if (adjuster != null) {
                    adjuster.apply(progress);
                }
            }
            gpuImageView.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            Bitmap capturedBitmap = null;

            if (saturationFlag) {
                // Baking here is wrapped so that the listed errors and exceptions, including a
                // NullPointerException after an interrupted capture, are printed and swallowed;
                // applyFilter below still runs on whichever view the field then holds.
                try {
                    try {
                        capturedBitmap = gpuImageView.capture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    filterContainer.removeAllViews();
                    gpuImageView = new GPUImageView(getApplicationContext());
                    float ratio = (float) capturedBitmap.getWidth() / capturedBitmap.getHeight();
                    gpuImageView.setRatio(ratio);
                    gpuImageView.setImage(capturedBitmap);
                    gpuImageView.requestRender();
                    filterContainer.addView(gpuImageView);
                } catch (final OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (android.content.ActivityNotFoundException e) {

                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            applyFilter(CBSSActivity.this, FilterFactory
                    .createFilter(CBSSActivity.this, FilterType.SATURATION));
            gpuImageView.requestRender();

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastFlag = true;
            brightnessFlag = true;
            // Same flag handover as the other bars, with saturation marked as released last.
            saturationFlag = false;
            sharpnessFlag = true;
        }
    }

    class SharpnessListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (getAdjuster(CBSSActivity.this) != null) {
                // Unlike the other bars, the value adjustment is also wrapped here, so the listed
                // throwables from the adjuster are printed and the render is still requested.
                try {
                    EffectAdjuster.ValueAdjuster<?> adjuster = getAdjuster(CBSSActivity.this).adjuster;
                    if (adjuster != null) {
                        adjuster.apply(progress);
                    }
                } catch (final OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (android.content.ActivityNotFoundException e) {

                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            gpuImageView.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Bitmap capturedBitmap = null;
            // Same guarded baking as the saturation bar.
            if (sharpnessFlag) {
                try {
                    try {
                        capturedBitmap = gpuImageView.capture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    filterContainer.removeAllViews();
                    gpuImageView = new GPUImageView(getApplicationContext());
                    float ratio = (float) capturedBitmap.getWidth() / capturedBitmap.getHeight();
                    gpuImageView.setRatio(ratio);
                    gpuImageView.setImage(capturedBitmap);
                    gpuImageView.requestRender();
                    filterContainer.addView(gpuImageView);
                } catch (final OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (android.content.ActivityNotFoundException e) {

                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // Uses the same path as the other bars; the constant that selects the filter is
            // FilterType.SHARPEN.
            applyFilter(CBSSActivity.this, FilterFactory
                    .createFilter(CBSSActivity.this, FilterType.SHARPEN));
            gpuImageView.requestRender();

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastFlag = true;
            brightnessFlag = true;
            saturationFlag = true;
            // Sharpness is marked as released last, so a repeat drag skips the capture.
            sharpnessFlag = false;
        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // capture reads back the current render with the installed filter applied; the
                // result replaces the shared bitmap and the screen closes, while an interrupted
                // capture leaves the screen open and the shared bitmap unchanged.
                PhotoEditor.editedBitmap = gpuImageView.capture();
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    class CompareTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Shows the unedited overlay only while the button is held down; a cancel ends it too.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    compareImageView.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    compareImageView.setVisibility(View.INVISIBLE);
                    break;
            }
            // Consuming the down event keeps UP and CANCEL coming, and these hide the overlay
            // again.
            return true;
        }
    }

}
