/*
 * Lets the user lay one of thirty bundled overlay images over the photo taken from
 * PhotoEditor.editedBitmap and preview the blend at a chosen opacity. onCreate binds the views and
 * shows the untouched photo. It then starts OverlayLoadTask, which builds a blended thumbnail for
 * every overlay button, and wires the click, seek bar, touch and ad listeners. Every preview comes
 * from blend, which stretches the overlay to the photo's size and draws it over the photo with an
 * alpha from 0 to 255; thumbnails also pass through addBorder. The fields are public and each
 * external listener is built with this activity, so those listeners can reach sourceBitmap,
 * resultBitmap, selectedOverlay and defaultOpacity.
 */
package belsatra.facechangermaker.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.base.ui.util.AppUtils;
import app.editor.controls.OverlaysDoneClickListener;
import app.editor.controls.OverlaysCompareTouchListener;
import app.editor.controls.OverlaysLoadCallback;
import app.editor.controls.OverlaysAdClosedListener;
import app.editor.controls.Overlay10ClickListener;
import app.editor.controls.Overlay11ClickListener;
import app.editor.controls.Overlay12ClickListener;
import app.editor.controls.Overlay13ClickListener;
import app.editor.controls.Overlay14ClickListener;
import app.editor.controls.Overlay15ClickListener;
import app.editor.controls.Overlay16ClickListener;
import app.editor.controls.Overlay17ClickListener;
import app.editor.controls.Overlay18Listener;
import app.editor.controls.Overlay19Listener;
import app.editor.controls.Overlay20Listener;
import app.editor.controls.Overlay21Listener;
import app.editor.controls.Overlay22Listener;
import app.editor.controls.Overlay23Listener;
import app.editor.controls.OverlayButton24ClickListener;
import app.editor.controls.OverlayButton25ClickListener;
import app.editor.controls.OverlayButton26ClickListener;
import app.editor.controls.OverlayButton27ClickListener;
import app.editor.controls.OverlayButton9ClickListener;
import app.editor.controls.OverlayButton28ClickListener;
import app.editor.controls.OverlayButton29ClickListener;
import app.editor.controls.OverlayButton30ClickListener;
import app.editor.controls.OpacitySeekBarListener;

import belsatra.facechangermaker.R;

/**
 * Activity for setting overlay effects
 */
public class OverlaysActivity extends Activity {

    /**
     * Holds the current preview: the untouched source at start, then each blended result as
     * overlays are picked.
     */
    public ImageView previewImage;
    /**
     * Its range is set to 0–255 in onCreate, the same range as the alpha that blend passes to
     * setAlpha on the overlay layer.
     */
    public SeekBar opacitySeekBar;
    /**
     * Button N is bound to layout id oN, and OverlayLoadTask gives it a background thumbnail built
     * from overlay N.
     */
    public Button overlayButton1, overlayButton2, overlayButton3, overlayButton4, overlayButton5, overlayButton6, overlayButton7, overlayButton8, overlayButton9, overlayButton10;
    public Button overlayButton11, overlayButton12, overlayButton13, overlayButton14, overlayButton15, overlayButton16, overlayButton17, overlayButton18, overlayButton19, overlayButton20;
    public Button overlayButton21, overlayButton22, overlayButton23, overlayButton24, overlayButton25, overlayButton26, overlayButton27, overlayButton28, overlayButton29, overlayButton30;
    public Button compareButton, doneButton;
    public TextView headerText;
    public Animation slideUp;

    /**
     * Roboto Medium face loaded from the app's assets in onCreate and applied to the header text
     * and the compare button.
     */
    public Typeface typeface;
    /**
     * Alpha used for every blend this class makes, both full-size previews and thumbnails; 80 of
     * 255 is about 31% opacity. It is also the seek bar's starting position.
     */
    public int defaultOpacity = 80;
    /**
     * Created and first requested in onCreate; it may still be loading or have failed when
     * showInterstitial runs, which is why that method checks isLoaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Each click handler for buttons 1–8 in this class replaces it with a freshly decoded
     * full-size overlay before blending.
     */
    public Bitmap selectedOverlay;
    /**
     * Photo being edited, taken by reference in onCreate. blend only reads its bottom layer, so
     * picking another overlay starts again from this same photo rather than stacking on the last
     * result.
     */
    public Bitmap sourceBitmap;
    /**
     * Starts as the same object as sourceBitmap, not a copy; each overlay pick replaces the
     * reference with a new bitmap returned by blend.
     */
    public Bitmap resultBitmap;
    /**
     * Bottom bar holding the controls; set invisible right after lookup, then made visible and
     * animated in later in onCreate.
     */
    public RelativeLayout footerLayout;
    public AdView adView;


    // Shows the interstitial when it is loaded, otherwise continues directly.
    public static void showInterstitial(OverlaysActivity activity) {
        InterstitialAd ad = activity.interstitialAd;
        // The null check covers a call before onCreate has created the ad; isLoaded covers a
        // request that is still pending or did not succeed.
        if (ad != null && ad.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            // With no ready ad, onPreviewRefreshed runs at once so the caller's flow continues
            // without one.
            activity.onPreviewRefreshed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setContentView must come before every findViewById below, otherwise each lookup would
        // return null and the casts and listener calls would fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlays);

        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        previewImage = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        opacitySeekBar = (SeekBar) findViewById(R.id.seek);
        headerText = (TextView) findViewById(R.id.headertext);
        compareButton = (Button) findViewById(R.id.compare);

        overlayButton1 = (Button) findViewById(R.id.o1);
        overlayButton2 = (Button) findViewById(R.id.o2);
        overlayButton3 = (Button) findViewById(R.id.o3);
        overlayButton4 = (Button) findViewById(R.id.o4);
        overlayButton5 = (Button) findViewById(R.id.o5);
        overlayButton6 = (Button) findViewById(R.id.o6);
        overlayButton7 = (Button) findViewById(R.id.o7);
        overlayButton8 = (Button) findViewById(R.id.o8);
        overlayButton9 = (Button) findViewById(R.id.o9);
        overlayButton10 = (Button) findViewById(R.id.o10);
        overlayButton11 = (Button) findViewById(R.id.o11);
        overlayButton12 = (Button) findViewById(R.id.o12);
        overlayButton13 = (Button) findViewById(R.id.o13);
        overlayButton14 = (Button) findViewById(R.id.o14);
        overlayButton15 = (Button) findViewById(R.id.o15);
        overlayButton16 = (Button) findViewById(R.id.o16);
        overlayButton17 = (Button) findViewById(R.id.o17);
        overlayButton18 = (Button) findViewById(R.id.o18);
        overlayButton19 = (Button) findViewById(R.id.o19);
        overlayButton20 = (Button) findViewById(R.id.o20);
        overlayButton21 = (Button) findViewById(R.id.o21);
        overlayButton22 = (Button) findViewById(R.id.o22);
        overlayButton23 = (Button) findViewById(R.id.o23);
        overlayButton24 = (Button) findViewById(R.id.o24);
        overlayButton25 = (Button) findViewById(R.id.o25);
        overlayButton26 = (Button) findViewById(R.id.o26);
        overlayButton27 = (Button) findViewById(R.id.o27);
        overlayButton28 = (Button) findViewById(R.id.o28);
        overlayButton29 = (Button) findViewById(R.id.o29);
        overlayButton30 = (Button) findViewById(R.id.o30);


        // Loads the editor_bottom_up animation, which the footer plays as it is shown a few lines
        // down.
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_up);
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_down);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUp);
        // resultBitmap gets the same reference, so before any overlay is chosen the preview and
        // the result are both the unmodified photo.
        sourceBitmap = PhotoEditor.editedBitmap;
        resultBitmap = sourceBitmap;
        previewImage.setImageBitmap(sourceBitmap);
        // The maximum is set before the progress so the starting value of 80 is checked against
        // the 0–255 alpha range.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(defaultOpacity);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);

        // Thumbnails are built in the background while the listeners below are attached. Until
        // onPostExecute runs, buttons keep their layout backgrounds. Handlers 1–8 still work in
        // that time because each decodes its own full-size resource and does not depend on the
        // task.
        OverlayLoadTask overlayLoadTask = new OverlayLoadTask();
        overlayLoadTask.execute();

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        // Buttons 1–8 use the inner handler classes defined below; buttons 9–30 use separate
        // listener classes that are each constructed with this activity.
        overlayButton1.setOnClickListener(new OverlayOneClickListener());
        overlayButton2.setOnClickListener(new OverlayTwoClickListener());
        overlayButton3.setOnClickListener(new OverlayThreeClickListener());
        overlayButton4.setOnClickListener(new OverlayFourClickListener());
        overlayButton5.setOnClickListener(new OverlayFiveClickListener());
        overlayButton6.setOnClickListener(new OverlaySixClickListener());
        overlayButton7.setOnClickListener(new OverlaySevenClickListener());
        overlayButton8.setOnClickListener(new OverlayEightClickListener());
        overlayButton9.setOnClickListener(new OverlayButton9ClickListener(this));
        overlayButton10.setOnClickListener(new Overlay10ClickListener(this));
        overlayButton11.setOnClickListener(new Overlay11ClickListener(this));
        overlayButton12.setOnClickListener(new Overlay12ClickListener(this));
        overlayButton13.setOnClickListener(new Overlay13ClickListener(this));
        overlayButton14.setOnClickListener(new Overlay14ClickListener(this));
        overlayButton15.setOnClickListener(new Overlay15ClickListener(this));
        overlayButton16.setOnClickListener(new Overlay16ClickListener(this));
        overlayButton17.setOnClickListener(new Overlay17ClickListener(this));
        overlayButton18.setOnClickListener(new Overlay18Listener(this));
        overlayButton19.setOnClickListener(new Overlay19Listener(this));
        overlayButton20.setOnClickListener(new Overlay20Listener(this));
        overlayButton21.setOnClickListener(new Overlay21Listener(this));
        overlayButton22.setOnClickListener(new Overlay22Listener(this));
        overlayButton23.setOnClickListener(new Overlay23Listener(this));
        overlayButton24.setOnClickListener(new OverlayButton24ClickListener(this));
        overlayButton25.setOnClickListener(new OverlayButton25ClickListener(this));
        overlayButton26.setOnClickListener(new OverlayButton26ClickListener(this));
        overlayButton27.setOnClickListener(new OverlayButton27ClickListener(this));
        overlayButton28.setOnClickListener(new OverlayButton28ClickListener(this));
        overlayButton29.setOnClickListener(new OverlayButton29ClickListener(this));
        overlayButton30.setOnClickListener(new OverlayButton30ClickListener(this));

        // The seek bar, done and compare listeners each receive this activity, which gives them
        // its public fields and the static helpers below.
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        doneButton.setOnClickListener(new OverlaysDoneClickListener(this));
        compareButton.setOnTouchListener(new OverlaysCompareTouchListener(this));

        adView = (AdView) findViewById(R.id.ad_view);
        // The banner's request comes from AppUtils.buildAdRequest; loading starts before the ad
        // listener is attached.
        AdRequest ad = AppUtils.buildAdRequest();
        adView.loadAd(ad);
        adView.setAdListener(new OverlaysLoadCallback(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new OverlaysAdClosedListener(this));
        // Requests an interstitial only when none is pending or already loaded, so no second
        // request is issued on top of one in progress.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest interstitial = AppUtils.buildAdRequest();
            interstitialAd.loadAd(interstitial);
        }

    }

    /**
     * Static forwarder to addBorder for callers that hold only an activity reference; it returns a
     * new framed bitmap as described there.
     */
    public static Bitmap applyBorder(OverlaysActivity activity, Bitmap bmp, int borderSize, int selectedBorderColor) {
        return activity.addBorder(bmp, borderSize, selectedBorderColor);
    }

    /**
     * Static forwarder to blend; returns a new bitmap the size of source with src2 drawn over it
     * at the given alpha.
     */
    public static Bitmap blendInto(OverlaysActivity activity, Bitmap source, Bitmap src2, int opacity) {
        return activity.blend(source, src2, opacity);
    }

    /**
     * Gives callers holding the activity access to the banner view that onCreate looked up and
     * started loading.
     */
    public static AdView getAdView(OverlaysActivity activity) {
        return activity.adView;
    }

    /**
     * Static entry point that runs onPreviewRefreshed on the given activity.
     */
    public static void refreshPreview(OverlaysActivity activity) {
        activity.onPreviewRefreshed();
    }


    public final void onPreviewRefreshed() {

    }


    /**
     * Returns a new bitmap larger by borderSize on every side. It is filled with
     * selectedBorderColor, and bmp is drawn unscaled at (borderSize, borderSize); the input bitmap
     * is only read. Example: a 200×200 thumbnail with borderSize 3 becomes 206×206 with a 3-pixel
     * frame. The copy keeps bmp's pixel config.
     */
    public final Bitmap addBorder(Bitmap bmp, int borderSize, int selectedBorderColor) {
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        // The whole canvas is filled first; the image drawn next covers everything but the outer
        // strip, so only the frame keeps this color, apart from transparent pixels in bmp, which
        // let it show through.
        canvas.drawColor(selectedBorderColor);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);
        return bmpWithBorder;
    }

    /**
     * Draws source, then src2 at the given alpha (0 invisible, 255 opaque), into a new ARGB_8888
     * bitmap the size of source. Neither input is changed, so repeated calls with the same source
     * always start from the same pixels.
     */
    public final Bitmap blend(Bitmap source, Bitmap src2, int opacity) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable d[] = new Drawable[2];
        d[0] = new BitmapDrawable(source);
        d[1] = new BitmapDrawable(src2);
        // Only the top layer gets the alpha; the bottom layer keeps its own pixels' transparency.
        d[1].setAlpha(opacity);
        LayerDrawable ld = new LayerDrawable(d);
        Canvas c = new Canvas(result);
        // Both layers receive the full canvas bounds, so src2 is stretched or shrunk to source's
        // width and height whatever its own size. Example: a 500×500 overlay on a 1080×1920 photo
        // is drawn across all 1080×1920 pixels, while the photo itself is drawn 1:1.
        ld.setBounds(0, 0, c.getWidth(), c.getHeight());
        ld.draw(c);
        return result;
    }


    /**
     * Back button handler; ends this activity.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            OverlaysActivity.this.finish();
        }

    }

    /**
     * Picks overlay 1: it decodes editor_o1, blends it over sourceBitmap at defaultOpacity, shows
     * the result and reveals the seek bar. Because the blend starts from sourceBitmap rather than
     * resultBitmap, choosing another overlay replaces the previous one instead of stacking on it.
     * Handlers 2–8 below differ only in the drawable they decode.
     */
    class OverlayOneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Decoded again at full resolution on every click; the 200×200 copies made by
            // OverlayLoadTask are not reused here.
            selectedOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o1);
            // Reads defaultOpacity at click time, so the preview uses whatever value that field
            // holds then.
            resultBitmap = blend(sourceBitmap, selectedOverlay, defaultOpacity);
            previewImage.setImageBitmap(resultBitmap);
            // From here on the seek bar is shown, since an overlay now exists to adjust.
            opacitySeekBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same steps as overlay 1, using editor_o2.
     */
    class OverlayTwoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectedOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o2);
            resultBitmap = blend(sourceBitmap, selectedOverlay, defaultOpacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as overlay 1, using editor_o3.
     */
    class OverlayThreeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectedOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o3);
            resultBitmap = blend(sourceBitmap, selectedOverlay, defaultOpacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as overlay 1, using editor_o4.
     */
    class OverlayFourClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectedOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o4);
            resultBitmap = blend(sourceBitmap, selectedOverlay, defaultOpacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as overlay 1, using editor_o5.
     */
    class OverlayFiveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectedOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o5);
            resultBitmap = blend(sourceBitmap, selectedOverlay, defaultOpacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as overlay 1, using editor_o6.
     */
    class OverlaySixClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectedOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o6);
            resultBitmap = blend(sourceBitmap, selectedOverlay, defaultOpacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as overlay 1, using editor_o7.
     */
    class OverlaySevenClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectedOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o7);
            resultBitmap = blend(sourceBitmap, selectedOverlay, defaultOpacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as overlay 1, using editor_o8.
     */
    class OverlayEightClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectedOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o8);
            resultBitmap = blend(sourceBitmap, selectedOverlay, defaultOpacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the thirty button thumbnails off the UI thread. onPreExecute makes a 200×200 copy of
     * the photo. doInBackground scales each overlay to 200×200, blends it over that copy and adds
     * a frame. onPostExecute then installs the results as button backgrounds. The work is split
     * this way because only the first and last steps run on the UI thread, where views may be
     * touched.
     */
    class OverlayLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * sN holds overlay N scaled to 200×200, rN the finished framed thumbnail for button N, and
         * ps the scaled photo shared by every thumbnail.
         */
        public Bitmap s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11;
        public Bitmap s12, s13, s14, s15, s16, s17, s18, s19, s20, s21, s22, s23, s24, s25, s26, s27, s28, s29, s30;
        public Bitmap r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17, r18, r19, r20, r21, r22, r23, r24, r25, r26, r27, r28, r29, r30;
        public Bitmap ps;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so ps exists before any blend
            // reads it. Scaling ignores aspect ratio, so a 1080×1920 photo is squashed to 200×200;
            // with filtering off, the nearest pixels are picked.
            ps = Bitmap.createScaledBitmap(sourceBitmap, 200, 200, false);

        }

        @Override
        public Void doInBackground(Void... nothing) {
            // Each decoded overlay is replaced at once by its 200×200 copy, so the full-size
            // bitmap is no longer referenced. Since ps is also 200×200, blend keeps every result
            // at 200×200.
            s1 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o1);
            s1 = Bitmap.createScaledBitmap(s1, 200, 200, false);
            s2 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o2);
            s2 = Bitmap.createScaledBitmap(s2, 200, 200, false);
            s3 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o3);
            s3 = Bitmap.createScaledBitmap(s3, 200, 200, false);
            s4 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o4);
            s4 = Bitmap.createScaledBitmap(s4, 200, 200, false);
            s5 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o5);
            s5 = Bitmap.createScaledBitmap(s5, 200, 200, false);
            s6 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o6);
            s6 = Bitmap.createScaledBitmap(s6, 200, 200, false);
            s7 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o7);
            s7 = Bitmap.createScaledBitmap(s7, 200, 200, false);
            s8 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o8);
            s8 = Bitmap.createScaledBitmap(s8, 200, 200, false);
            s9 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o9);
            s9 = Bitmap.createScaledBitmap(s9, 200, 200, false);
            s10 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o10);
            s10 = Bitmap.createScaledBitmap(s10, 200, 200, false);
            s11 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o11);
            s11 = Bitmap.createScaledBitmap(s11, 200, 200, false);
            s12 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o12);
            s12 = Bitmap.createScaledBitmap(s12, 200, 200, false);
            s13 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o13);
            s13 = Bitmap.createScaledBitmap(s13, 200, 200, false);
            s14 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o14);
            s14 = Bitmap.createScaledBitmap(s14, 200, 200, false);
            s15 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o15);
            s15 = Bitmap.createScaledBitmap(s15, 200, 200, false);
            s16 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o16);
            s16 = Bitmap.createScaledBitmap(s16, 200, 200, false);
            s17 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o17);
            s17 = Bitmap.createScaledBitmap(s17, 200, 200, false);
            s18 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o18);
            s18 = Bitmap.createScaledBitmap(s18, 200, 200, false);
            s19 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o19);
            s19 = Bitmap.createScaledBitmap(s19, 200, 200, false);
            s20 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o20);
            s20 = Bitmap.createScaledBitmap(s20, 200, 200, false);
            s21 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o21);
            s21 = Bitmap.createScaledBitmap(s21, 200, 200, false);
            s22 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o22);
            s22 = Bitmap.createScaledBitmap(s22, 200, 200, false);
            s23 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o23);
            s23 = Bitmap.createScaledBitmap(s23, 200, 200, false);
            s24 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o24);
            s24 = Bitmap.createScaledBitmap(s24, 200, 200, false);
            s25 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o25);
            s25 = Bitmap.createScaledBitmap(s25, 200, 200, false);
            s26 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o26);
            s26 = Bitmap.createScaledBitmap(s26, 200, 200, false);
            s27 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o27);
            s27 = Bitmap.createScaledBitmap(s27, 200, 200, false);
            s28 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o28);
            s28 = Bitmap.createScaledBitmap(s28, 200, 200, false);
            s29 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o29);
            s29 = Bitmap.createScaledBitmap(s29, 200, 200, false);
            s30 = BitmapFactory.decodeResource(getResources(), R.drawable.editor_o30);
            s30 = Bitmap.createScaledBitmap(s30, 200, 200, false);

            // Each thumbnail uses ps as the bottom layer and defaultOpacity as read at this moment
            // on the background thread. addBorder with 3 and -1 (0xFFFFFFFF as an ARGB int, opaque
            // white) turns each 200×200 blend into a 206×206 image in a white frame.
            r1 = blend(ps, s1, defaultOpacity);
            r1 = addBorder(r1, 3, -1);
            r2 = blend(ps, s2, defaultOpacity);
            r2 = addBorder(r2, 3, -1);
            r3 = blend(ps, s3, defaultOpacity);
            r3 = addBorder(r3, 3, -1);
            r4 = blend(ps, s4, defaultOpacity);
            r4 = addBorder(r4, 3, -1);
            r5 = blend(ps, s5, defaultOpacity);
            r5 = addBorder(r5, 3, -1);
            r6 = blend(ps, s6, defaultOpacity);
            r6 = addBorder(r6, 3, -1);
            r7 = blend(ps, s7, defaultOpacity);
            r7 = addBorder(r7, 3, -1);
            r8 = blend(ps, s8, defaultOpacity);
            r8 = addBorder(r8, 3, -1);
            r9 = blend(ps, s9, defaultOpacity);
            r9 = addBorder(r9, 3, -1);
            r10 = blend(ps, s10, defaultOpacity);
            r10 = addBorder(r10, 3, -1);
            r11 = blend(ps, s11, defaultOpacity);
            r11 = addBorder(r11, 3, -1);
            r12 = blend(ps, s12, defaultOpacity);
            r12 = addBorder(r12, 3, -1);
            r13 = blend(ps, s13, defaultOpacity);
            r13 = addBorder(r13, 3, -1);
            r14 = blend(ps, s14, defaultOpacity);
            r14 = addBorder(r14, 3, -1);
            r15 = blend(ps, s15, defaultOpacity);
            r15 = addBorder(r15, 3, -1);
            r16 = blend(ps, s16, defaultOpacity);
            r16 = addBorder(r16, 3, -1);
            r17 = blend(ps, s17, defaultOpacity);
            r17 = addBorder(r17, 3, -1);
            r18 = blend(ps, s18, defaultOpacity);
            r18 = addBorder(r18, 3, -1);
            r19 = blend(ps, s19, defaultOpacity);
            r19 = addBorder(r19, 3, -1);
            r20 = blend(ps, s20, defaultOpacity);
            r20 = addBorder(r20, 3, -1);
            r21 = blend(ps, s21, defaultOpacity);
            r21 = addBorder(r21, 3, -1);
            r22 = blend(ps, s22, defaultOpacity);
            r22 = addBorder(r22, 3, -1);
            r23 = blend(ps, s23, defaultOpacity);
            r23 = addBorder(r23, 3, -1);
            r24 = blend(ps, s24, defaultOpacity);
            r24 = addBorder(r24, 3, -1);
            r25 = blend(ps, s25, defaultOpacity);
            r25 = addBorder(r25, 3, -1);
            r26 = blend(ps, s26, defaultOpacity);
            r26 = addBorder(r26, 3, -1);
            r27 = blend(ps, s27, defaultOpacity);
            r27 = addBorder(r27, 3, -1);
            r28 = blend(ps, s28, defaultOpacity);
            r28 = addBorder(r28, 3, -1);
            r29 = blend(ps, s29, defaultOpacity);
            r29 = addBorder(r29, 3, -1);
            r30 = blend(ps, s30, defaultOpacity);
            r30 = addBorder(r30, 3, -1);
            // The task returns no value; the thumbnails stay in the r fields for onPostExecute to
            // read.
            return null;
        }

        @Override
        public void onPostExecute(Void arg) {
            // Runs on the UI thread after doInBackground finishes; this is the only part of the
            // task that touches views.
            super.onPostExecute(arg);

            // A background drawable is sized to the view's bounds, so each 206×206 thumbnail is
            // scaled to its button rather than shown at pixel size.
            overlayButton1.setBackground(new BitmapDrawable(getResources(), r1));
            overlayButton2.setBackground(new BitmapDrawable(getResources(), r2));
            overlayButton3.setBackground(new BitmapDrawable(getResources(), r3));
            overlayButton4.setBackground(new BitmapDrawable(getResources(), r4));
            overlayButton5.setBackground(new BitmapDrawable(getResources(), r5));
            overlayButton6.setBackground(new BitmapDrawable(getResources(), r6));
            overlayButton7.setBackground(new BitmapDrawable(getResources(), r7));
            overlayButton8.setBackground(new BitmapDrawable(getResources(), r8));
            overlayButton9.setBackground(new BitmapDrawable(getResources(), r9));
            overlayButton10.setBackground(new BitmapDrawable(getResources(), r10));
            overlayButton11.setBackground(new BitmapDrawable(getResources(), r11));
            overlayButton12.setBackground(new BitmapDrawable(getResources(), r12));
            overlayButton13.setBackground(new BitmapDrawable(getResources(), r13));
            overlayButton14.setBackground(new BitmapDrawable(getResources(), r14));
            overlayButton15.setBackground(new BitmapDrawable(getResources(), r15));
            overlayButton16.setBackground(new BitmapDrawable(getResources(), r16));
            overlayButton17.setBackground(new BitmapDrawable(getResources(), r17));
            overlayButton18.setBackground(new BitmapDrawable(getResources(), r18));
            overlayButton19.setBackground(new BitmapDrawable(getResources(), r19));
            overlayButton20.setBackground(new BitmapDrawable(getResources(), r20));
            overlayButton21.setBackground(new BitmapDrawable(getResources(), r21));
            overlayButton22.setBackground(new BitmapDrawable(getResources(), r22));
            overlayButton23.setBackground(new BitmapDrawable(getResources(), r23));
            overlayButton24.setBackground(new BitmapDrawable(getResources(), r24));
            overlayButton25.setBackground(new BitmapDrawable(getResources(), r25));
            overlayButton26.setBackground(new BitmapDrawable(getResources(), r26));
            overlayButton27.setBackground(new BitmapDrawable(getResources(), r27));
            overlayButton28.setBackground(new BitmapDrawable(getResources(), r28));
            overlayButton29.setBackground(new BitmapDrawable(getResources(), r29));
            // Button 30 gets r30; each button's index matches the overlay its thumbnail was built
            // from and the handler wired to it in onCreate.
            overlayButton30.setBackground(new BitmapDrawable(getResources(), r30));


        }
    }

}
