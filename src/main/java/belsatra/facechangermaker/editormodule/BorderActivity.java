/*
 * Takes the shared PhotoEditor.editedBitmap as a fixed source and redraws a bordered copy of it
 * whenever the width bar or the color picker changes. Each preview is therefore built from the
 * untouched source rather than from the previous border. The width and color fields are the shared
 * state read by every redraw, and borderedBitmap holds the latest preview. The compare button
 * swaps the source into the image view while it is held; back leaves PhotoEditor.editedBitmap as
 * it was, while done stores the last preview there and closes.
 */
package belsatra.facechangermaker.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import colorpicker.ColorPickerDialog;

import belsatra.facechangermaker.R;

/**
 * Screen that frames PhotoEditor.editedBitmap in a solid border whose width comes from a seek bar
 * and whose color comes from a picker; the result is written back only on done.
 */
public class BorderActivity extends Activity {

    public RelativeLayout footerLayout;
    public TextView headerText;
    public ImageView imageView;
    public SeekBar seekBar;
    public Button doneButton, colorButton, compareButton;
    public Bitmap originalBitmap, borderedBitmap;
    public Animation footerAnimation;
    public Typeface typeface;
    /**
     * Starting border color as ARGB with a full alpha byte; it is also handed to the picker as its
     * initial selection.
     */
    public int borderColor = 0xffb7b3b3;
    /**
     * Starting width in pixels per side; onCreate draws the first preview with it before the bar
     * is ever moved.
     */
    public int borderWidth = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_border);


        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
        RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        colorButton = (Button) findViewById(R.id.color_button);
        seekBar = (SeekBar) findViewById(R.id.seek);
        headerText = (TextView) findViewById(R.id.headertext);
        compareButton = (Button) findViewById(R.id.compare);

        footerAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);

        AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_down);

        // The footer is hidden just above and made visible right before the bottom-up animation
        // starts, so it appears by sliding in.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(footerAnimation);

        // originalBitmap only keeps a reference to the shared bitmap and is only read; every
        // border is painted into a new bitmap made by drawBorder.
        originalBitmap = PhotoEditor.editedBitmap;
        borderedBitmap = originalBitmap;
        borderedBitmap = drawBorder(originalBitmap, borderWidth, borderColor);

        imageView.setImageBitmap(borderedBitmap);

        // Progress is used directly as the border width in pixels, so widths run from 0 to 100;
        // setting it before the listener is attached means no redraw fires here.
        seekBar.setMax(100);
        seekBar.setProgress(borderWidth);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");

        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        colorButton.setTypeface(typeface);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());

        colorButton.setOnClickListener(new ColorClickListener());

        seekBar.setOnSeekBarChangeListener(new SizeChangeListener());

        doneButton.setOnClickListener(new DoneClickListener());

        compareButton.setOnTouchListener(new CompareTouchListener());
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class ColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ColorPickerDialog dialog = new ColorPickerDialog(BorderActivity.this, borderColor, colorPickListener);
            dialog.dialog.show();
        }

        /**
         * Cancel leaves borderColor and the preview as they were.
         */
        ColorPickerDialog.OnColorPickerListener colorPickListener = new ColorPickerDialog.OnColorPickerListener() {
            @Override
            public void onCancel(ColorPickerDialog dialog) {

            }

            @Override
            public void onOk(ColorPickerDialog dialog, int color) {
                borderColor = color;
                // Rebuilds from originalBitmap with the current width, so a new color replaces the
                // old border instead of framing it.
                borderedBitmap = applyBorder(BorderActivity.this, originalBitmap, borderWidth, borderColor);
                imageView.setImageBitmap(borderedBitmap);

            }
        };
    }


    class SizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Example: progress 20 on a 400x300 source gives a 440x340 preview.
            borderWidth = progress;
            borderedBitmap = applyBorder(BorderActivity.this, originalBitmap, borderWidth, borderColor);
            imageView.setImageBitmap(borderedBitmap);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only here is the shared bitmap replaced; back just calls finish, which discards the
            // preview.
            PhotoEditor.editedBitmap = borderedBitmap;
            finish();
        }
    }

    class CompareTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The original is shown while pressed and the bordered version on release or when the
            // gesture is cancelled.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageBitmap(originalBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    imageView.setImageBitmap(borderedBitmap);
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is what makes the view deliver the
            // matching UP or CANCEL that restores the preview.
            return true;
        }
    }

    /**
     * Static entry point used by the listeners; it only forwards to drawBorder on the given
     * activity.
     */
    public static Bitmap applyBorder(BorderActivity borderActivity, Bitmap b, int borderWidth, int color) {
        return borderActivity.drawBorder(b, borderWidth, color);
    }

    // Returns a copy of bmp padded by borderWidth on every side, the padding filled with color.
    public final Bitmap drawBorder(Bitmap bmp, int borderWidth, int color) {


        // Width and height each grow by twice borderWidth and the source config is reused; for a
        // 400x300 source and width 5 the result is 410x310.
        Bitmap finalBmp = Bitmap.createBitmap(bmp.getWidth() + (borderWidth * 2), bmp.getHeight() + (borderWidth * 2), bmp.getConfig());
        Canvas c = new Canvas(finalBmp);
        // The whole new bitmap is filled first and the source is then drawn at offset
        // (borderWidth, borderWidth), leaving exactly borderWidth of color on each side; with
        // width 0 the source covers the fill except where it has transparent pixels.
        c.drawColor(color);
        c.drawBitmap(bmp, borderWidth, borderWidth, null);

        return finalBmp;
    }
}
