/*
 * Crop screen for the shared working picture. onCreate loads PhotoEditor.editedBitmap into the
 * crop view, wires ten ratio buttons to listener classes that receive this activity, and starts
 * the banner ad. Done writes the cropped region back to editedBitmap before finishing. Back
 * finishes without writing, so PhotoEditor's onResume shows either the crop or the unchanged
 * picture.
 */
package belsatra.facechangermaker.editormodule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdView;

import app.base.ui.util.AppUtils;
import app.editor.controls.CropLoadListener;
import app.editor.controls.CropRatio16x9Listener;
import app.editor.controls.CropRatio3x5Listener;
import app.editor.controls.CropRatio4x3Listener;
import app.editor.controls.CropRatio4x5Listener;
import app.editor.controls.CropRatio4x7Listener;
import app.editor.controls.CropRatio5x3Listener;
import app.editor.controls.CropRatio5x4Listener;
import app.editor.controls.CropRatio5x6Listener;
import app.editor.controls.CropRatio5x7Listener;
import app.editor.controls.CropRatio9x16Listener;

import belsatra.facechangermaker.R;

/**
 * Crop screen: the working picture in a crop view, ten buttons that fix the crop frame to a ratio,
 * and done, which keeps the cropped part.
 */
public class CropActivity extends Activity {

    /**
     * These are public so the ratio and ad listeners in another package, which hold only this
     * activity, can reach the views.
     */
    public CropImageView cropView;
    public Button ratio16x9Button, ratio9x16Button, ratio4x3Button, ratio4x5Button, ratio5x4Button,
            ratio3x5Button, ratio5x3Button, ratio5x6Button, ratio5x7Button, ratio4x7Button;
    public AdView adView;

    /**
     * Static accessor to the banner for code that has only the activity reference.
     */
    public static AdView getAdView(CropActivity activity) {
        return activity.adView;
    }

    // Clears the highlight of every ratio button; the caller then highlights its own.
    public static void resetRatioButtons(CropActivity a) {
        // Background resource 0 removes the background drawable.
        a.ratio16x9Button.setBackgroundResource(0);
        a.ratio9x16Button.setBackgroundResource(0);
        a.ratio4x3Button.setBackgroundResource(0);
        a.ratio4x5Button.setBackgroundResource(0);
        a.ratio5x4Button.setBackgroundResource(0);
        a.ratio3x5Button.setBackgroundResource(0);
        a.ratio5x3Button.setBackgroundResource(0);
        a.ratio5x6Button.setBackgroundResource(0);
        a.ratio5x7Button.setBackgroundResource(0);
        a.ratio4x7Button.setBackgroundResource(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_crop);
        cropView = (CropImageView) findViewById(R.id.crop_view);
        // The crop view starts from whatever editedBitmap the earlier tools left.
        cropView.setImageBitmap(PhotoEditor.editedBitmap);
        ratio16x9Button = (Button) findViewById(R.id.ratio16x9);
        ratio9x16Button = (Button) findViewById(R.id.ratio9x16);
        ratio4x3Button = (Button) findViewById(R.id.ratio4x3);
        ratio4x5Button = (Button) findViewById(R.id.ratio4x5);
        ratio5x4Button = (Button) findViewById(R.id.ratio5x4);
        ratio3x5Button = (Button) findViewById(R.id.ratio3x5);
        ratio5x3Button = (Button) findViewById(R.id.ratio5x3);
        ratio5x6Button = (Button) findViewById(R.id.ratio5x6);
        ratio5x7Button = (Button) findViewById(R.id.ratio5x7);
        ratio4x7Button = (Button) findViewById(R.id.ratio4x7);
        // Each ratio button gets its own listener class bound to this activity.
        ratio16x9Button.setOnClickListener(new CropRatio16x9Listener(this));
        ratio9x16Button.setOnClickListener(new CropRatio9x16Listener(this));
        ratio4x3Button.setOnClickListener(new CropRatio4x3Listener(this));
        ratio4x5Button.setOnClickListener(new CropRatio4x5Listener(this));
        ratio5x4Button.setOnClickListener(new CropRatio5x4Listener(this));
        ratio3x5Button.setOnClickListener(new CropRatio3x5Listener(this));
        ratio5x3Button.setOnClickListener(new CropRatio5x3Listener(this));
        ratio5x6Button.setOnClickListener(new CropRatio5x6Listener(this));
        ratio5x7Button.setOnClickListener(new CropRatio5x7Listener(this));
        ratio4x7Button.setOnClickListener(new CropRatio4x7Listener(this));
        findViewById(R.id.done).setOnClickListener(new DoneClickListener());
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());

        // The banner request starts loading here, and CropLoadListener receives this activity to
        // react to the load.
        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(AppUtils.buildAdRequest());
        adView.setAdListener(new CropLoadListener(this));
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Nothing is written to editedBitmap, so the picture stays as it was before cropping.
            finish();
        }
    }

    /**
     * As an inner class it can read cropView directly.
     */
    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Storing the cropped result in the shared field is what hands it to PhotoEditor,
            // whose onResume shows it.
            PhotoEditor.editedBitmap = cropView.getCroppedImage();
            finish();
        }
    }
}
