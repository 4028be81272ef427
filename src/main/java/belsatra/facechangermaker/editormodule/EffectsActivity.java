/*
 * Shows the image from PhotoEditor.editedBitmap in a GPU-rendered preview, makes a filtered
 * thumbnail for each of 25 effect buttons on a background task, and switches the preview's filter
 * when a button is tapped. onCreate finds the views, points the preview and a hidden plain image
 * view at the source bitmap, starts FilterThumbnailTask and wires the listeners. Buttons 1 to 8
 * use click listeners nested here; buttons 9 to 25, the seek bar, done, compare and the ad use
 * listener classes from app.editor.controls that are handed this activity. Every filter switch
 * goes through applyFilter, which sets the preview filter, builds a new EffectAdjuster, resets the
 * seek bar and records currentFilter. Thumbnails are drawn by a separate GPUImage,
 * filterProcessor, so the preview's filter is never touched while they are made.
 */
package belsatra.facechangermaker.editormodule;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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

import app.editor.controls.FilterFactory;

import com.google.android.gms.ads.AdView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;

import app.editor.controls.AdListenerAdapter;
import app.editor.controls.EffectsCompareTouchListener;
import app.editor.controls.EffectsDoneClickListener;
import app.editor.controls.EffectAdjuster;
import app.editor.controls.EffectsMonochromeClickListener;
import app.editor.controls.EffectsWhiteBalanceClickListener;
import app.editor.controls.EffectsLevelsClickListener;
import app.editor.controls.EffectsRgbClickListener;
import app.editor.controls.EffectsDilationClickListener;
import app.editor.controls.EffectsGaussianBlurClickListener;
import app.editor.controls.EffectsKuwaharaClickListener;
import app.editor.controls.EffectsLookupAmatorkaClickListener;
import app.editor.controls.EffectsToneCurveClickListener;
import app.editor.controls.EffectsVignetteClickListener;
import app.editor.controls.FalseColorListener;
import app.editor.controls.FilterSeekBarChangeListener;
import app.editor.controls.FilterType;
import app.editor.controls.ColorBalanceListener;
import app.editor.controls.BulgeDistortionListener;
import app.editor.controls.ExposureListener;
import app.editor.controls.RgbDilationListener;
import app.editor.controls.SwirlListener;
import app.editor.controls.ToonListener;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import belsatra.facechangermaker.R;

public class EffectsActivity extends Activity
{
    /* GPUEffects */
    public GPUImageFilter currentFilter;
    /**
     * Replaced by applyFilter on every real filter switch, so it always wraps the filter last set
     * on gpuImageView; getFilterAdjuster returns it to code that holds only the activity.
     */
    public EffectAdjuster filterAdjuster;
    /**
     * Created in FilterThumbnailTask.onPreExecute and used in this class only by doInBackground to
     * render thumbnails off-screen, apart from gpuImageView.
     */
    public GPUImage filterProcessor;

    /* Layout */
	public RelativeLayout footerLayout;
    public ImageView previewImage;
	/**
	 * effectButtonN pairs one filter type with one thumbnail field in onPostExecute and one
	 * listener in onCreate; renumbering a button means changing both places, or a button would
	 * show one effect and apply another.
	 */
	public Button effectButton1, effectButton2, effectButton3, effectButton4, 
				   effectButton5, effectButton6, effectButton7, effectButton8, 
				   effectButton9, effectButton10, effectButton11, effectButton12,
				   effectButton13, effectButton14, effectButton15, effectButton16,
				   effectButton17, effectButton18, effectButton19, effectButton20,
				   effectButton21, effectButton22, effectButton23, effectButton24,
				   effectButton25, doneButton, compareButton;
    public TextView headerText;
    /**
     * Put back to 50 each time applyFilter switches filters; FilterSeekBarChangeListener gets this
     * activity so it can reach the adjuster.
     */
    public SeekBar seekBar;
    public Typeface typeface;
    /**
     * Loaded once in onCreate and played on footerLayout when the screen opens.
     */
    public Animation slideUpAnimation;
    
    /* GPUImage */
    public GPUImageView gpuImageView;

	/**
	 * Copied from PhotoEditor.editedBitmap in onCreate; the preview, the compare image and every
	 * thumbnail are made from it.
	 */
	public Bitmap sourceBitmap;
     
    /* AdView */
    public com.google.android.gms.ads.AdView adView;

    /* Switches the preview only when the filter type changes. */
    public static void applyFilter(EffectsActivity effectsActivity, GPUImageFilter gpuImageFilter)
    {
        // A switch happens when no filter is set yet, or when the new filter is non-null and of a
        // different runtime class. Example: tapping Sepia twice makes a second sepia filter, the
        // classes match, and nothing changes, so the slider keeps its position. A new instance of
        // the same class never replaces the current one.
        if (effectsActivity.currentFilter == null || (gpuImageFilter != null && !effectsActivity.currentFilter.getClass().equals(gpuImageFilter.getClass())))
        {
            // Each step runs in order inside this try, so a throw at any step skips the ones after
            // it, including the record of the new filter.
            try
            {
                effectsActivity.gpuImageView.setFilter(gpuImageFilter);

                // The new adjuster is bound to the filter just set, replacing the one for the old
                // filter.
                effectsActivity.filterAdjuster = new EffectAdjuster(gpuImageFilter);
                // A null adjuster means this filter has no parameter to tune, and the seek bar is
                // hidden for it.
                // It is GONE, so it also gives up its space in the layout.
                effectsActivity.seekBar.setVisibility(effectsActivity.filterAdjuster.adjuster != null ? View.VISIBLE : View.GONE);
                // Each filter starts from the slider midpoint, and the next line pushes that same
                // 50 into the filter, so the slider and the rendered image agree.
                effectsActivity.seekBar.setProgress(50);
                effectsActivity.filterAdjuster.setValue(effectsActivity.seekBar.getProgress());
                // Redraws the preview with the new filter and its value set at 50.
                effectsActivity.gpuImageView.requestRender();
                // Set last, so a switch that throws on the way can be tried again.
                effectsActivity.currentFilter = gpuImageFilter;
            }
            catch (OutOfMemoryError iae)
            {
                // Each of the seven handlers only prints the trace and nothing is undone, so any
                // step done before the throw stays in effect; throwables not listed here reach the
                // caller.
                iae.printStackTrace();
            }
            catch (ArrayIndexOutOfBoundsException iae)
            {
                iae.printStackTrace();
            }
            catch (ActivityNotFoundException iae)
            {
                iae.printStackTrace();
            }
            catch (Resources.NotFoundException iae)
            {
                iae.printStackTrace();
            }
            catch (NullPointerException iae)
            {
                iae.printStackTrace();
            }
            catch (StackOverflowError iae)
            {
                iae.printStackTrace();
            }
            catch (IllegalArgumentException iae)
            {
                iae.printStackTrace();
            }
        }
    }

    /**
     * Static forwarder so code holding only an activity reference, such as the thumbnail task, can
     * reach addBorder.
     */
    public static Bitmap addBorderTo(EffectsActivity effectsActivity, Bitmap bitmap, int borderSize, int color) {
        return effectsActivity.addBorder(bitmap, borderSize, color);
    }

    /**
     * Returns the adjuster for the current filter, or null before any filter has been applied.
     */
    public static EffectAdjuster getFilterAdjuster(EffectsActivity effectsActivity) {
        return effectsActivity.filterAdjuster;
    }

    /**
     * Gives outside code the banner view that onCreate loads.
     */
    public static com.google.android.gms.ads.AdView getAdView(EffectsActivity effectsActivity) {
        return effectsActivity.adView;
    }

    /* Draws the bitmap on a canvas filled with the given colour, leaving a border borderSize pixels wide. */
    public final Bitmap addBorder(Bitmap bitmap, int borderSize, int color)
    {
        // The new bitmap is borderSize larger on every side and uses the source's config; for a
        // 200×200 thumbnail and borderSize 3 it is 206×206.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bitmap.getWidth() + (borderSize * 2), bitmap.getHeight() + (borderSize * 2), bitmap.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        // The whole canvas is filled first, and the source then covers everything except the
        // borderSize-pixel frame.
        canvas.drawColor(color);
        // Drawing at (borderSize, borderSize) with no paint leaves the colour showing only in the
        // outer frame.
        canvas.drawBitmap(bitmap, borderSize, borderSize, null);
        return bmpWithBorder;
    }

    /**
     * Steps run in a set order: the views are found, the source bitmap is taken and shown, the
     * thumbnail task starts, the listeners are attached, and last the ad is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);
     
        // Both layouts are looked up but never used after this.
        @SuppressWarnings("unused")
		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
        @SuppressWarnings("unused")
		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        // Hidden while the rest of the screen is set up, then shown just as the slide-up animation
        // starts below.
        footerLayout.setVisibility(View.INVISIBLE);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        doneButton = (Button) findViewById(R.id.done);
        seekBar = (SeekBar) findViewById(R.id.seek);
        // Matches the midpoint that applyFilter resets to, so the slider reads the same before and
        // after the first filter is chosen.
        seekBar.setProgress(50);
        headerText = (TextView) findViewById(R.id.headertext);
        compareButton = (Button) findViewById(R.id.compare);
        previewImage = (ImageView) findViewById(R.id.image1);
        effectButton1 = (Button) findViewById(R.id.e1);
        effectButton2 = (Button) findViewById(R.id.e2);
        effectButton3 = (Button) findViewById(R.id.e3);
        effectButton4 = (Button) findViewById(R.id.e4);
        effectButton5 = (Button) findViewById(R.id.e5);
        effectButton6 = (Button) findViewById(R.id.e6);
        effectButton7 = (Button) findViewById(R.id.e7);
        effectButton8 = (Button) findViewById(R.id.e8);
        effectButton9 = (Button) findViewById(R.id.e9);
        effectButton10 = (Button) findViewById(R.id.e10);
        effectButton11 = (Button) findViewById(R.id.e11);
        effectButton12 = (Button) findViewById(R.id.e12);
        effectButton13 = (Button) findViewById(R.id.e13);
        effectButton14 = (Button) findViewById(R.id.e14);
        effectButton15 = (Button) findViewById(R.id.e15);
        effectButton16 = (Button) findViewById(R.id.e16);
        effectButton17 = (Button) findViewById(R.id.e17);
        effectButton18 = (Button) findViewById(R.id.e18);
        effectButton19 = (Button) findViewById(R.id.e19);
        effectButton20 = (Button) findViewById(R.id.e20);
        effectButton21 = (Button) findViewById(R.id.e21);
        effectButton22 = (Button) findViewById(R.id.e22);
        effectButton23 = (Button) findViewById(R.id.e23);
        effectButton24 = (Button) findViewById(R.id.e24);
        effectButton25 = (Button) findViewById(R.id.e25);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.editor_bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(),R.anim.editor_bottom_up);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation );
        // PhotoEditor.editedBitmap has to be set before this activity starts, because its width
        // and height are read on the next line.
        sourceBitmap = PhotoEditor.editedBitmap;
        // The float casts keep the fraction: a 1080×1920 source gives 0.5625, while integer
        // division would give 0 and lose the aspect ratio.
        gpuImageView.setRatio(((float) sourceBitmap.getWidth()) / ((float) sourceBitmap.getHeight()));
        gpuImageView.setImage(sourceBitmap);
        previewImage.setImageBitmap(sourceBitmap);
        // The plain image view holds the unfiltered source so the compare
        // button can show it while keeping its space in the layout.
        previewImage.setVisibility(View.INVISIBLE);
        // Loaded from the app's assets and used only for the header and the compare button.
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        // Has to run after sourceBitmap is set, because onPreExecute runs at once on this thread
        // and scales sourceBitmap.
        new FilterThumbnailTask().execute();
        // Closes this screen through finish, with no filter applied.
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        // Buttons 1 to 8 use the nested listeners below, each of which makes a filter through
        // FilterFactory and passes it to applyFilter.
        effectButton1.setOnClickListener(new SepiaClickListener());
        effectButton2.setOnClickListener(new HueClickListener());
        effectButton3.setOnClickListener(new PixelationClickListener());
        effectButton4.setOnClickListener(new GrayscaleClickListener());
        effectButton5.setOnClickListener(new GammaClickListener());
        effectButton6.setOnClickListener(new PosterizeClickListener());
        effectButton7.setOnClickListener(new EmbossClickListener());
        effectButton8.setOnClickListener(new HighlightShadowClickListener());
        // Buttons 9 to 25 get listener classes from app.editor.controls, each given this activity
        // so it can reach the public fields and static helpers.
        effectButton9.setOnClickListener(new EffectsRgbClickListener(this));
        effectButton10.setOnClickListener(new EffectsMonochromeClickListener(this));
        effectButton11.setOnClickListener(new EffectsWhiteBalanceClickListener(this));
        effectButton12.setOnClickListener(new EffectsVignetteClickListener(this));
        effectButton13.setOnClickListener(new EffectsToneCurveClickListener(this));
        effectButton14.setOnClickListener(new EffectsLookupAmatorkaClickListener(this));
        effectButton15.setOnClickListener(new EffectsGaussianBlurClickListener(this));
        effectButton16.setOnClickListener(new EffectsDilationClickListener(this));
        effectButton17.setOnClickListener(new EffectsKuwaharaClickListener(this));
        effectButton18.setOnClickListener(new RgbDilationListener(this));
        effectButton19.setOnClickListener(new ToonListener(this));
        effectButton20.setOnClickListener(new BulgeDistortionListener(this));
        effectButton21.setOnClickListener(new ExposureListener(this));
        effectButton22.setOnClickListener(new SwirlListener(this));
        effectButton23.setOnClickListener(new FalseColorListener(this));
        effectButton24.setOnClickListener(new ColorBalanceListener(this));
        effectButton25.setOnClickListener(new EffectsLevelsClickListener(this));
        // Slider changes go to a listener that holds this activity, so it works on whichever
        // adjuster applyFilter made last.
        seekBar.setOnSeekBarChangeListener(new FilterSeekBarChangeListener(this));
        doneButton.setOnClickListener(new EffectsDoneClickListener(this));
        compareButton.setOnTouchListener(new EffectsCompareTouchListener(this));
        adView = (AdView) findViewById(R.id.ad_view);
        // The request comes from AppUtils.buildAdRequest; the listener is attached after loadAd is
        // called.
        com.google.android.gms.ads.AdRequest adRequest = app.base.ui.util.AppUtils.buildAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListenerAdapter(this));

    }
    
    /**
     * Runs in three phases: onPreExecute on the UI thread makes one 200×200 thumbnail and the
     * GPUImage, doInBackground on a worker thread filters and frames 25 copies, and onPostExecute
     * back on the UI thread puts each result on its button.
     */
    class FilterThumbnailTask extends AsyncTask<Void, Void, Void> {
        /**
         * One field per button, handed from doInBackground to onPostExecute because the task's
         * result type is Void.
         */
        public Bitmap embossThumb,highlightShadowThumb,rgbThumb,monochromeThumb,whiteBalanceThumb,vignetteThumb,
        toneCurveThumb,lookupAmatorkaThumb,gaussianBlurThumb,dilationThumb ,levelsFilterMinThumb,kuwaharaThumb,
        rgbDilationThumb,toonThumb,bulgeDistortionThumb,exposureThumb,swirlThumb,falseColorThumb,colorBalanceThumb;
        public Bitmap pixelationThumb,grayscaleThumb,gammaThumb,posterizeThumb,hueThumb,sepiaThumb;

        public FilterThumbnailTask() {
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // Scales to exactly 200×200 whatever the aspect ratio, so a 1080×1920 source is
            // squashed; false turns off bilinear filtering when scaling.
            Bitmap thumb = Bitmap.createScaledBitmap(sourceBitmap, 200, 200, false);
            // Every field starts as this same scaled bitmap and is replaced in doInBackground by
            // its filtered, framed result.
            levelsFilterMinThumb = thumb;
            colorBalanceThumb = thumb;
            falseColorThumb = thumb;
            swirlThumb = thumb;
            exposureThumb = thumb;
            bulgeDistortionThumb = thumb;
            toonThumb = thumb;
            rgbDilationThumb = thumb;
            kuwaharaThumb = thumb;
            dilationThumb = thumb;
            gaussianBlurThumb = thumb;
            lookupAmatorkaThumb = thumb;
            toneCurveThumb = thumb;
            vignetteThumb = thumb;
            whiteBalanceThumb = thumb;
            monochromeThumb = thumb;
            rgbThumb = thumb;
            highlightShadowThumb = thumb;
            embossThumb = thumb;
            posterizeThumb = thumb;
            gammaThumb = thumb;
            grayscaleThumb = thumb;
            pixelationThumb = thumb;
            hueThumb = thumb;
            sepiaThumb = thumb;
            
            // Built here on the UI thread with the application context, before doInBackground
            // needs it.
            filterProcessor = new GPUImage(getApplicationContext());
        }

        @Override
        public Void doInBackground(Void... voids)
        {
            // Each filter goes through three steps: set it on filterProcessor, render the
            // thumbnail through it, then add a 3-pixel white frame, so every final thumbnail is
            // 206×206. The filter set just before a render decides how that thumbnail looks.
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.SEPIA));
            sepiaThumb = filterProcessor.getBitmapWithFilterApplied(sepiaThumb);
            sepiaThumb = EffectsActivity.addBorderTo(EffectsActivity.this, sepiaThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.HUE));
            hueThumb = filterProcessor.getBitmapWithFilterApplied(hueThumb);
            hueThumb = EffectsActivity.addBorderTo(EffectsActivity.this, hueThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.PIXELATION));
            pixelationThumb = filterProcessor.getBitmapWithFilterApplied(pixelationThumb);
            pixelationThumb = EffectsActivity.addBorderTo(EffectsActivity.this, pixelationThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.GRAYSCALE));
            grayscaleThumb = filterProcessor.getBitmapWithFilterApplied(grayscaleThumb);
            grayscaleThumb = EffectsActivity.addBorderTo(EffectsActivity.this, grayscaleThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.GAMMA));
            gammaThumb = filterProcessor.getBitmapWithFilterApplied(gammaThumb);
            gammaThumb = EffectsActivity.addBorderTo(EffectsActivity.this, gammaThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.POSTERIZE));
            posterizeThumb = filterProcessor.getBitmapWithFilterApplied(posterizeThumb);
            posterizeThumb = EffectsActivity.addBorderTo(EffectsActivity.this, posterizeThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.EMBOSS));
            embossThumb = filterProcessor.getBitmapWithFilterApplied(embossThumb);
            embossThumb = EffectsActivity.addBorderTo(EffectsActivity.this, embossThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.HIGHLIGHT_SHADOW));
            highlightShadowThumb = filterProcessor.getBitmapWithFilterApplied(highlightShadowThumb);
            highlightShadowThumb = EffectsActivity.addBorderTo(EffectsActivity.this, highlightShadowThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.RGB));
            rgbThumb = filterProcessor.getBitmapWithFilterApplied(rgbThumb);
            rgbThumb = EffectsActivity.addBorderTo(EffectsActivity.this, rgbThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.MONOCHROME));
            monochromeThumb = filterProcessor.getBitmapWithFilterApplied(monochromeThumb);
            monochromeThumb = EffectsActivity.addBorderTo(EffectsActivity.this, monochromeThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.WHITE_BALANCE));
            whiteBalanceThumb = filterProcessor.getBitmapWithFilterApplied(whiteBalanceThumb);
            whiteBalanceThumb = EffectsActivity.addBorderTo(EffectsActivity.this, whiteBalanceThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.VIGNETTE));
            vignetteThumb = filterProcessor.getBitmapWithFilterApplied(vignetteThumb);
            vignetteThumb = EffectsActivity.addBorderTo(EffectsActivity.this, vignetteThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.TONE_CURVE));
            toneCurveThumb = filterProcessor.getBitmapWithFilterApplied(toneCurveThumb);
            toneCurveThumb = EffectsActivity.addBorderTo(EffectsActivity.this, toneCurveThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.LOOKUP_AMATORKA));
            lookupAmatorkaThumb = filterProcessor.getBitmapWithFilterApplied(lookupAmatorkaThumb);
            lookupAmatorkaThumb = EffectsActivity.addBorderTo(EffectsActivity.this, lookupAmatorkaThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.GAUSSIAN_BLUR));
            gaussianBlurThumb = filterProcessor.getBitmapWithFilterApplied(gaussianBlurThumb);
            gaussianBlurThumb = EffectsActivity.addBorderTo(EffectsActivity.this, gaussianBlurThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.DILATION));
            dilationThumb = filterProcessor.getBitmapWithFilterApplied(dilationThumb);
            dilationThumb = EffectsActivity.addBorderTo(EffectsActivity.this, dilationThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.KUWAHARA));
            kuwaharaThumb = filterProcessor.getBitmapWithFilterApplied(kuwaharaThumb);
            kuwaharaThumb = EffectsActivity.addBorderTo(EffectsActivity.this, kuwaharaThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.RGB_DILATION));
            rgbDilationThumb = filterProcessor.getBitmapWithFilterApplied(rgbDilationThumb);
            rgbDilationThumb = EffectsActivity.addBorderTo(EffectsActivity.this, rgbDilationThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.TOON));
            toonThumb = filterProcessor.getBitmapWithFilterApplied(toonThumb);
            toonThumb = EffectsActivity.addBorderTo(EffectsActivity.this, toonThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.BULGE_DISTORTION));
            bulgeDistortionThumb = filterProcessor.getBitmapWithFilterApplied(bulgeDistortionThumb);
            bulgeDistortionThumb = EffectsActivity.addBorderTo(EffectsActivity.this, bulgeDistortionThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.EXPOSURE));
            exposureThumb = filterProcessor.getBitmapWithFilterApplied(exposureThumb);
            exposureThumb = EffectsActivity.addBorderTo(EffectsActivity.this, exposureThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.SWIRL));
            swirlThumb = filterProcessor.getBitmapWithFilterApplied(swirlThumb);
            swirlThumb = EffectsActivity.addBorderTo(EffectsActivity.this, swirlThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.FALSE_COLOR));
            falseColorThumb = filterProcessor.getBitmapWithFilterApplied(falseColorThumb);
            falseColorThumb = EffectsActivity.addBorderTo(EffectsActivity.this, falseColorThumb, 3, Color.WHITE);
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.COLOR_BALANCE));
            colorBalanceThumb = filterProcessor.getBitmapWithFilterApplied(colorBalanceThumb);
            colorBalanceThumb = EffectsActivity.addBorderTo(EffectsActivity.this, colorBalanceThumb, 3, Color.WHITE);
            // The levels thumbnail is made last and goes to effectButton25, the button wired to
            // EffectsLevelsClickListener.
            filterProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this, FilterType.LEVELS_FILTER_MIN));
            levelsFilterMinThumb = filterProcessor.getBitmapWithFilterApplied(levelsFilterMinThumb);
            levelsFilterMinThumb = EffectsActivity.addBorderTo(EffectsActivity.this, levelsFilterMinThumb, 3, Color.WHITE);
            // The results travel in the fields above, not in this return value.
            return null;
        }
        
        @SuppressWarnings("deprecation")
        @Override
		public void onPostExecute(Void p1)
        {
            super.onPostExecute(p1);
            // Runs on the UI thread, so the buttons can be changed here; each thumbnail is wrapped
            // with this activity's resources to be drawn as the button background.
            effectButton1.setBackground(new BitmapDrawable(getResources(), sepiaThumb));	
            effectButton2.setBackground(new BitmapDrawable(getResources(), hueThumb));
            effectButton3.setBackground(new BitmapDrawable(getResources(), pixelationThumb));
            effectButton4.setBackground(new BitmapDrawable(getResources(), grayscaleThumb));
            effectButton5.setBackground(new BitmapDrawable(getResources(), gammaThumb));
            effectButton6.setBackground(new BitmapDrawable(getResources(), posterizeThumb));
            effectButton7.setBackground(new BitmapDrawable(getResources(), embossThumb));
            effectButton8.setBackground(new BitmapDrawable(getResources(), highlightShadowThumb));
            effectButton9.setBackground(new BitmapDrawable(getResources(), rgbThumb));
            effectButton10.setBackground(new BitmapDrawable(getResources(), monochromeThumb));
            effectButton11.setBackground(new BitmapDrawable(getResources(), whiteBalanceThumb));
            effectButton12.setBackground(new BitmapDrawable(getResources(), vignetteThumb));
            effectButton13.setBackground(new BitmapDrawable(getResources(), toneCurveThumb));
            effectButton14.setBackground(new BitmapDrawable(getResources(), lookupAmatorkaThumb));
            effectButton15.setBackground(new BitmapDrawable(getResources(), gaussianBlurThumb));
            effectButton16.setBackground(new BitmapDrawable(getResources(), dilationThumb));
            effectButton17.setBackground(new BitmapDrawable(getResources(), kuwaharaThumb));
            effectButton18.setBackground(new BitmapDrawable(getResources(), rgbDilationThumb));
            effectButton19.setBackground(new BitmapDrawable(getResources(), toonThumb));
            effectButton20.setBackground(new BitmapDrawable(getResources(), bulgeDistortionThumb));
            effectButton21.setBackground(new BitmapDrawable(getResources(), exposureThumb));
            effectButton22.setBackground(new BitmapDrawable(getResources(), swirlThumb));
            effectButton23.setBackground(new BitmapDrawable(getResources(), falseColorThumb));
            effectButton24.setBackground(new BitmapDrawable(getResources(), colorBalanceThumb));
            // The last button gets the levels thumbnail, matching the order in which onCreate
            // wired the listeners.
            effectButton25.setBackground(new BitmapDrawable(getResources(), levelsFilterMinThumb));
        }
    }
    
    /**
     * Button 1. It makes a new sepia filter on every tap and requests a render even when
     * applyFilter kept the current filter.
     */
    class SepiaClickListener implements View.OnClickListener
    {
        public SepiaClickListener() {
        }

        @Override
        public void onClick(View view)
        {
            EffectsActivity.applyFilter(EffectsActivity.this, FilterFactory.createFilter(EffectsActivity.this, FilterType.SEPIA));
            gpuImageView.requestRender();
        }
    }
    
    /**
     * Button 2. When hue is already current, applyFilter drops the new filter, and the render
     * request only redraws the preview.
     */
    class HueClickListener implements View.OnClickListener
    {
        public HueClickListener() {
        }

        @Override
        public void onClick(View view)
        {
        	EffectsActivity.applyFilter(EffectsActivity.this, FilterFactory.createFilter(EffectsActivity.this, FilterType.HUE));
        	gpuImageView.requestRender();
        }
    }
    
    /**
     * Button 3. Applies pixelation through the same switch rule as every other effect button.
     */
    class PixelationClickListener implements View.OnClickListener
    {
        public PixelationClickListener() {
        }

        @Override
        public void onClick(View view)
        {
        	EffectsActivity.applyFilter(EffectsActivity.this, FilterFactory.createFilter(EffectsActivity.this, FilterType.PIXELATION));
        	gpuImageView.requestRender();
        }
    }
    
    /**
     * Button 4. Sets grayscale as the preview filter; the seek bar is shown or hidden by whether
     * its adjuster has anything to tune.
     */
    class GrayscaleClickListener implements View.OnClickListener
    {
        public GrayscaleClickListener() {
        }

        @Override
        public void onClick(View view)
        {
        	EffectsActivity.applyFilter(EffectsActivity.this, FilterFactory.createFilter(EffectsActivity.this, FilterType.GRAYSCALE));
        	gpuImageView.requestRender();
        }
    }
    
    /**
     * Button 5. Switches to gamma and puts the slider back to 50 when gamma is not already
     * current.
     */
    class GammaClickListener implements View.OnClickListener
    {
        public GammaClickListener() {
        }

        @Override
        public void onClick(View view)
        {
        	EffectsActivity.applyFilter(EffectsActivity.this, FilterFactory.createFilter(EffectsActivity.this, FilterType.GAMMA));
        	gpuImageView.requestRender();
        }
    }
    
    /**
     * Button 6. Applies posterize, which shares the same switch and render steps as the other
     * nested listeners.
     */
    class PosterizeClickListener implements View.OnClickListener
    {
        public PosterizeClickListener() {
        }

        @Override
        public void onClick(View view)
        {
        	EffectsActivity.applyFilter(EffectsActivity.this, FilterFactory.createFilter(EffectsActivity.this, FilterType.POSTERIZE));
        	gpuImageView.requestRender();
        }
    }
    
    /**
     * Button 7. Applies emboss; a second tap keeps the slider where the user left it.
     */
    class EmbossClickListener implements View.OnClickListener
    {
        public EmbossClickListener() {
        }

        @Override
        public void onClick(View view)
        {
        	EffectsActivity.applyFilter(EffectsActivity.this, FilterFactory.createFilter(EffectsActivity.this, FilterType.EMBOSS));
        	gpuImageView.requestRender();
        }
    }
    
    /**
     * Button 8, the last nested effect listener; buttons after this are wired to classes outside
     * this file.
     */
    class HighlightShadowClickListener implements View.OnClickListener
    {
        public HighlightShadowClickListener() {
        }

        @Override
        public void onClick(View view)
        {
        	EffectsActivity.applyFilter(EffectsActivity.this, FilterFactory.createFilter(EffectsActivity.this, FilterType.HIGHLIGHT_SHADOW));
        	gpuImageView.requestRender();
        }
    }
    
    /**
     * Wired to the back control; it only calls finish, and nothing in this class writes the
     * filtered image anywhere.
     */
    class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public void onClick(View view){
        	finish();
        }
    }
	
}
