package belsatra.facechangermaker.editormodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.InterstitialAd;

import app.base.ui.util.AppUtils;
import app.editor.controls.ConfirmDismissFinishListener;
import app.editor.controls.DismissListener;
import app.editor.controls.OpenBorderClickListener;
import app.editor.controls.OpenFramesClickListener;
import app.editor.controls.PhotoEditorCompareTouchListener;
import app.editor.controls.PhotoEditorDoneClickListener;
import app.editor.controls.PhotoEditorAdClosedListener;

import belsatra.facechangermaker.R;

/**
 * Editor home: shows the working picture and opens the seven tools. The tools read and write the
 * shared editedBitmap and finish, so the preview is shown again on every resume.
 */
public class PhotoEditor extends Activity {

    /** Set by the caller before it starts this screen. */
    public static Bitmap inputBitmap;
    /** The picture as it came in, shown while compare is held. */
    public static Bitmap originalBitmap;
    /** The one working picture that every tool reads and writes. */
    public static Bitmap editedBitmap;
    /** A copy of editedBitmap handed back with RESULT_OK. */
    public static Bitmap resultBitmap;

    public ImageView previewImage;
    public AdView adView;
    public InterstitialAd interstitialAd;

    // Shows the interstitial if it is loaded, otherwise falls back to onAdDismissed().
    public static void returnToCaller(PhotoEditor editor) {
        // An interstitial that is not ready is never waited for; the editor goes straight on as if
        // the ad had been closed.
        if (editor.interstitialAd != null && editor.interstitialAd.isLoaded()) {
            editor.interstitialAd.show();
        } else {
            editor.onAdDismissed();
        }
    }

    /**
     * Runs the same step as a closed interstitial, without showing an ad.
     */
    public static void refreshPreview(PhotoEditor editor) {
        editor.onAdDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        // Both fields refer to the same Bitmap object as inputBitmap. They differ only after a
        // tool assigns a new bitmap to editedBitmap, and a tool that draws into that object in
        // place changes the compare picture as well.
        originalBitmap = inputBitmap;
        editedBitmap = inputBitmap;
        previewImage = (ImageView) findViewById(R.id.image);

        // Crop, orientation, effects, overlays and CBSS are opened by class alone; border and
        // frames get listeners that take this editor.
        findViewById(R.id.btn_crop).setOnClickListener(new OpenToolListener(CropActivity.class));
        findViewById(R.id.btn_orientation).setOnClickListener(new OpenToolListener(OrientationActivity.class));
        findViewById(R.id.btn_border).setOnClickListener(new OpenBorderClickListener(this));
        findViewById(R.id.btn_effects).setOnClickListener(new OpenToolListener(EffectsActivity.class));
        findViewById(R.id.btn_frames).setOnClickListener(new OpenFramesClickListener(this));
        findViewById(R.id.btn_overlays).setOnClickListener(new OpenToolListener(OverlaysActivity.class));
        findViewById(R.id.btn_cbss).setOnClickListener(new OpenToolListener(CBSSActivity.class));
        // Compare uses a touch listener rather than a click, so the original can be shown while
        // the finger is down.
        findViewById(R.id.compare).setOnTouchListener(new PhotoEditorCompareTouchListener(this));
        findViewById(R.id.done).setOnClickListener(new PhotoEditorDoneClickListener(this));
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());

        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(AppUtils.buildAdRequest());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new PhotoEditorAdClosedListener(this));
        // Skipped when a request is already in flight or an ad is waiting, so no second request is
        // started here.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(AppUtils.buildAdRequest());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tools replace editedBitmap while this screen is stopped, so the preview is set here
        // rather than in onCreate; this also gives the first display.
        previewImage.setImageBitmap(editedBitmap);
    }

    @Override
    public void onBackPressed() {
        // Leaving asks first; Yes finishes with no result, so the caller keeps its picture.
        new AlertDialog.Builder(this)
                .setMessage(R.string.editor_discard)
                .setPositiveButton(R.string.yes1, new ConfirmDismissFinishListener(this, this))
                .setNegativeButton(R.string.no1, new DismissListener())
                .show();
    }

    public final void onAdDismissed() {
    }

    /**
     * Routes the on-screen back button through the same confirmation as the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Tools are started without a result; they hand the picture back only through the static
     * bitmap fields.
     */
    class OpenToolListener implements View.OnClickListener {
        final Class<?> tool;

        OpenToolListener(Class<?> tool) {
            this.tool = tool;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(PhotoEditor.this, tool));
        }
    }
}
