/*
 * Lets the user lay one of thirty frame images over the photo held in PhotoEditor.editedBitmap and
 * preview the result. onCreate binds the views, takes the shared photo into originalBitmap and
 * editedBitmap, and gives each frame button a click listener. Buttons one to eight use inner
 * listeners that decode a drawable and pass it to overlay, while buttons nine to thirty, Done and
 * compare get listener objects built with the activity itself. Each inner listener builds its
 * result from originalBitmap, so picking a new frame replaces the previous one rather than
 * stacking on it. A banner ad and an interstitial are requested in onCreate, and showAdOrFinish
 * chooses between showing the interstitial and the onAdDismissed hook.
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

import app.base.ui.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.editor.controls.Frame18ClickListener;
import app.editor.controls.Frame19ClickListener;
import app.editor.controls.Frame20ClickListener;
import app.editor.controls.Frame21ClickListener;
import app.editor.controls.Frame22ClickListener;
import app.editor.controls.Frame23ClickListener;
import app.editor.controls.Frame24ClickListener;
import app.editor.controls.Frame25ClickListener;
import app.editor.controls.Frame26ClickListener;
import app.editor.controls.Frame27ClickListener;
import app.editor.controls.Frame9ClickListener;
import app.editor.controls.FrameOption28Listener;
import app.editor.controls.FrameOption29Listener;
import app.editor.controls.FrameOption30Listener;
import app.editor.controls.FrameDoneListener;
import app.editor.controls.FramePreviewTouchListener;
import app.editor.controls.FramesLoadListener;
import app.editor.controls.FramesAdClosedListener;
import app.editor.controls.FrameOption10Listener;
import app.editor.controls.FrameOption11Listener;
import app.editor.controls.FrameOption12Listener;
import app.editor.controls.FrameOption13Listener;
import app.editor.controls.FrameOption14Listener;
import app.editor.controls.FrameOption15Listener;
import app.editor.controls.FrameOption16Listener;
import app.editor.controls.FrameOption17Listener;

import belsatra.facechangermaker.R;

public class FramesActivity extends Activity {

 
    /**
     * These fields are public so the listener objects that receive this activity in onCreate can
     * read and replace them, above all imageView, originalBitmap and editedBitmap.
     */
    public RelativeLayout footerLayout;
    public Button compareButton,doneButton;
    public Animation slideInAnimation;
    public TextView headerText;
    public Typeface typeface;
    public ImageView imageView;
    /**
     * The unframed photo that every inner frame listener draws over; this class assigns it only
     * once, in onCreate.
     */
    public Bitmap originalBitmap;
    /**
     * The latest framed result shown in imageView; until a frame is picked it is the very same
     * object as originalBitmap.
     */
    public Bitmap editedBitmap;

    // Shows the interstitial if it is loaded, otherwise falls back to onAdDismissed().
    public static void showAdOrFinish(FramesActivity framesActivity) {
        // interstitialAd is assigned in onCreate, so the null test matters only for a call made
        // before that; isLoaded is false while a request is still in flight or after a failed
        // load, and both of those cases take the fallback branch.
        if (framesActivity.interstitialAd != null && framesActivity.interstitialAd.isLoaded()) {
            framesActivity.interstitialAd.show();
        } else {
            framesActivity.onAdDismissed();
        }
    }
    /**
     * Pass-through to overlay with bgBmp as the base and fgBmp drawn over it; the inner listeners
     * pass originalBitmap first, so the result always takes the photo's dimensions.
     */
    public static Bitmap overlayBitmaps(FramesActivity framesActivity, Bitmap bgBmp, Bitmap fgBmp) {
        return framesActivity.overlay(bgBmp, fgBmp);
    }
    /**
     * Gives any holder of the activity the banner view; it is null until onCreate assigns it.
     */
    public static AdView getAdView(FramesActivity framesActivity) {
        return framesActivity.adView;
    }
    /**
     * Reaches the same onAdDismissed hook that showAdOrFinish uses as its fallback, without
     * looking at the interstitial at all.
     */
    public static void finishAfterAd(FramesActivity framesActivity) {
        framesActivity.onAdDismissed();
    }

    /**
     * One field per frame button, bound to the ids f1 to f30 in the same order; the first eight
     * pair with the drawables editor_f1 to editor_f8.
     */
    public Button frameButton1,
                  frameButton2,
                  frameButton3,
                  frameButton4,
                  frameButton5,
                  frameButton6,
                  frameButton7,
                  frameButton8,
                  frameButton9,
                  frameButton10,
                  frameButton11,
                  frameButton12,
                  frameButton13,
                  frameButton14,
                  frameButton15,
                  frameButton16,
                  frameButton17,
                  frameButton18,
                  frameButton19,
                  frameButton20,
                  frameButton21,
                  frameButton22,
                  frameButton23,
                  frameButton24,
                  frameButton25,
                  frameButton26,
                  frameButton27,
                  frameButton28,
                  frameButton29,
                  frameButton30;
    public AdView adView;
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        RelativeLayout relativelayoutHeader = (RelativeLayout) findViewById(R.id.header);
        RelativeLayout relativelayoutMain = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        SeekBar transparencySeekBar = (SeekBar) findViewById(R.id.seek);
        headerText = (TextView) findViewById(R.id.headertext);
        compareButton = (Button) findViewById(R.id.compare);
        frameButton1 = (Button)findViewById(R.id.f1);
        frameButton2 = (Button)findViewById(R.id.f2);
        frameButton3 = (Button)findViewById(R.id.f3);
        frameButton4 = (Button)findViewById(R.id.f4);
        frameButton5 = (Button)findViewById(R.id.f5);
        frameButton6 = (Button)findViewById(R.id.f6);
        frameButton7 = (Button)findViewById(R.id.f7);
        frameButton8 = (Button)findViewById(R.id.f8);
        frameButton9 = (Button)findViewById(R.id.f9);
        frameButton10 = (Button)findViewById(R.id.f10);
        frameButton11 = (Button)findViewById(R.id.f11);
        frameButton12 = (Button)findViewById(R.id.f12);
        frameButton13 = (Button)findViewById(R.id.f13);
        frameButton14 = (Button)findViewById(R.id.f14);
        frameButton15 = (Button)findViewById(R.id.f15);
        frameButton16 = (Button)findViewById(R.id.f16);
        frameButton17 = (Button)findViewById(R.id.f17);
        frameButton18 = (Button)findViewById(R.id.f18);
        frameButton19 = (Button)findViewById(R.id.f19);
        frameButton20 = (Button)findViewById(R.id.f20);
        frameButton21 = (Button)findViewById(R.id.f21);
        frameButton22 = (Button)findViewById(R.id.f22);
        frameButton23 = (Button)findViewById(R.id.f23);
        frameButton24 = (Button)findViewById(R.id.f24);
        frameButton25 = (Button)findViewById(R.id.f25);
        frameButton26 = (Button)findViewById(R.id.f26);
        frameButton27 = (Button)findViewById(R.id.f27);
        frameButton28 = (Button)findViewById(R.id.f28);
        frameButton29 = (Button)findViewById(R.id.f29);
        frameButton30 = (Button)findViewById(R.id.f30);
        // Loaded with the application context and started on the footer just after it is made
        // visible, so the footer slides in once each time the activity is created.
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_down);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideInAnimation);
        // Both bitmaps start from the same shared image. Done (FrameDoneListener) writes the result
        // back.
        originalBitmap = PhotoEditor.editedBitmap;
        // Same reference, not a copy; overlay never draws into its inputs, it allocates a new
        // bitmap, so originalBitmap stays the untouched photo after editedBitmap is replaced.
        editedBitmap = originalBitmap;
        imageView.setImageBitmap(editedBitmap);
        // Read from the app's assets on every creation; if Roboto-Medium.ttf is absent,
        // createFromAsset throws and onCreate stops here.
        typeface = Typeface.createFromAsset(getAssets(),"Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        
        findViewById(R.id.btn_bck).setOnClickListener(new BackButtonListener());
        
        frameButton1.setOnClickListener(new FrameButton1Listener());
        
        frameButton2.setOnClickListener(new FrameButton2Listener());

        frameButton3.setOnClickListener(new FrameButton3Listener());

        frameButton4.setOnClickListener(new FrameButton4Listener());

        frameButton5.setOnClickListener(new FrameButton5Listener());

        frameButton6.setOnClickListener(new FrameButton6Listener());

        frameButton7.setOnClickListener(new FrameButton7Listener());

        frameButton8.setOnClickListener(new FrameButton8Listener());
        
        // From frame nine on, the listener objects receive the activity, which lets them reach the
        // public fields and the static helpers above.
        frameButton9.setOnClickListener(new Frame9ClickListener(this));
        
        frameButton10.setOnClickListener(new FrameOption10Listener(this) );
        frameButton11.setOnClickListener(new FrameOption11Listener(this) );
        frameButton12.setOnClickListener(new FrameOption12Listener(this) );
        frameButton13.setOnClickListener(new FrameOption13Listener(this) );
        frameButton14.setOnClickListener(new FrameOption14Listener(this) );
        frameButton15.setOnClickListener(new FrameOption15Listener(this) );
        frameButton16.setOnClickListener(new FrameOption16Listener(this) );
        frameButton17.setOnClickListener(new FrameOption17Listener(this) );
        frameButton18.setOnClickListener(new Frame18ClickListener(this));
        frameButton19.setOnClickListener(new Frame19ClickListener(this) );
        frameButton20.setOnClickListener(new Frame20ClickListener(this) );
        frameButton21.setOnClickListener(new Frame21ClickListener(this) );
        frameButton22.setOnClickListener(new Frame22ClickListener(this) );
        frameButton23.setOnClickListener(new Frame23ClickListener(this) );
        frameButton24.setOnClickListener(new Frame24ClickListener(this));
        frameButton25.setOnClickListener(new Frame25ClickListener(this));
        frameButton26.setOnClickListener(new Frame26ClickListener(this) );
        frameButton27.setOnClickListener(new Frame27ClickListener(this) );
        frameButton28.setOnClickListener(new FrameOption28Listener(this));
        frameButton29.setOnClickListener (new FrameOption29Listener(this) );
        frameButton30.setOnClickListener(new FrameOption30Listener(this) );
        doneButton.setOnClickListener(new FrameDoneListener(this));
        // A touch listener rather than a click listener, so the press and the release of compare
        // can be handled as separate events.
        compareButton.setOnTouchListener(new FramePreviewTouchListener(this));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = AppUtils.buildAdRequest();
        // The banner request is sent as soon as the view is found; the listener is attached right
        // after.
        adView.loadAd(adRequest);
        adView.setAdListener(new FramesLoadListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new FramesAdClosedListener(this));
        // Skips a new request while one is already in flight or an ad is already waiting to be
        // shown.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest1 = AppUtils.buildAdRequest();
            interstitialAd.loadAd(adRequest1);
        }
    }
    
    class BackButtonListener implements View.OnClickListener
    {

    	@Override
    	public void onClick(View arg0) {
            // This class never assigns PhotoEditor.editedBitmap, so leaving through this button
            // keeps the shared image as it was and drops any frame that was previewed.
            FramesActivity.this.finish();
    	}
    	
    }
    /**
     * Frames one to eight all follow the same three steps: decode the frame drawable, draw it over
     * originalBitmap, and show the new bitmap.
     */
    class FrameButton1Listener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {

		    // Decoded again on every click; nothing keeps the frame bitmap between taps.
		    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editor_f1);
           
               // Using originalBitmap as the base, not editedBitmap, means tapping frame 2 and
               // then frame 1 shows only frame 1 over the photo.
               editedBitmap = overlayBitmaps(FramesActivity.this,originalBitmap, frameBitmap);
               imageView.setImageBitmap(editedBitmap);

           }

   }
    
    class FrameButton2Listener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {

		    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editor_f2);
           
               editedBitmap = overlayBitmaps(FramesActivity.this,originalBitmap, frameBitmap);
               imageView.setImageBitmap(editedBitmap);

           }
   }
    class FrameButton3Listener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {

		    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editor_f3);
           
               editedBitmap = overlayBitmaps(FramesActivity.this,originalBitmap, frameBitmap);
               imageView.setImageBitmap(editedBitmap);

           }
   }
    
    class FrameButton4Listener implements View.OnClickListener{

	    public void onClick(View arg0) {

	    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editor_f4);
    
      editedBitmap = overlayBitmaps(FramesActivity.this,originalBitmap, frameBitmap);
      imageView.setImageBitmap(editedBitmap);

  }
}
    class FrameButton5Listener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {

		    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editor_f5);
           
               editedBitmap = overlayBitmaps(FramesActivity.this,originalBitmap, frameBitmap);
               imageView.setImageBitmap(editedBitmap);

           }
   }
    
    class FrameButton6Listener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {

		    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editor_f6);
           
               editedBitmap = overlayBitmaps(FramesActivity.this,originalBitmap, frameBitmap);
               imageView.setImageBitmap(editedBitmap);

           }
   }
    class FrameButton7Listener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {

		    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editor_f7);
           
               editedBitmap = overlayBitmaps(FramesActivity.this,originalBitmap, frameBitmap);
               imageView.setImageBitmap(editedBitmap);

           }
   }
    
    class FrameButton8Listener implements View.OnClickListener{

	    public void onClick(View arg0) {

	    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editor_f8);
    
      editedBitmap = overlayBitmaps(FramesActivity.this,originalBitmap, frameBitmap);
      imageView.setImageBitmap(editedBitmap);

  }
}
    // Draws the second bitmap on top of the first, at the first bitmap's size.
    public final Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // A fresh ARGB_8888 bitmap sized to bmp1; at four bytes per pixel, an 800x600 photo costs
        // 1,920,000 bytes for every overlay call.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable[] layers = new Drawable[2];
        // Array index is drawing order: layer 0, the photo, is painted first and layer 1, the
        // frame, on top of it.
        layers[0] = new BitmapDrawable(bmp1);
        layers[1] = new BitmapDrawable(bmp2);
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        Canvas canvas = new Canvas(bmOverlay);
        // Every layer is stretched to these bounds, so a 400x400 frame over an 800x600 photo is
        // drawn at 800x600, and transparent pixels in the frame let the photo show through.
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        layerDrawable.draw(canvas);
        return bmOverlay;
    }

    /**
     * The hook reached through finishAfterAd and when showAdOrFinish finds no loaded interstitial;
     * it has no body here, so both paths return without further action.
     */
    public final void onAdDismissed() {
    }
}
