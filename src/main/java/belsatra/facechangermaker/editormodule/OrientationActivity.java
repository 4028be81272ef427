/*
 * Lets the user rotate and mirror the photo held in PhotoEditor.editedBitmap, compare it with the
 * unedited version, and hand the result back. Each rotate or flip button builds a Matrix and
 * replaces editedBitmap with a transformed copy of itself, so transforms pile up in the order they
 * are tapped, while originalBitmap keeps the image as it arrived. Holding compare shows
 * originalBitmap until the finger lifts. Done stores editedBitmap back into PhotoEditor, closes
 * the activity and then tries the interstitial requested in onCreate.
 */
package belsatra.facechangermaker.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ui.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.editor.controls.OrientationAdClosedListener;

import belsatra.facechangermaker.R;

public class OrientationActivity extends Activity {

 
    public LinearLayout footerLayout;
    public Button horizontalFlipButton, verticalFlipButton,
                 leftRotateButton, rightRotateButton,compareButton,doneButton;
    public Animation slideInAnimation;
    public TextView headerText;
    public Typeface typeface;
    public ImageView imageView;
    /**
     * The image as it arrived from PhotoEditor; no listener here reassigns it, so compare always
     * shows the unedited state.
     */
    public Bitmap originalBitmap;
    /**
     * The running result; every transform listener reads it and writes its output back here.
     */
    public Bitmap editedBitmap;

    /**
     * Reaches the same onAdDismissed hook that showAdOrFinish falls back to, without checking the
     * interstitial.
     */
    public static void finishAfterAd(OrientationActivity orientation) {
        orientation.onAdDismissed();
    }


    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orientation);
        RelativeLayout relativelayoutHeader = (RelativeLayout) findViewById(R.id.header);
        footerLayout = (LinearLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        RelativeLayout relativelayoutMain = (RelativeLayout) findViewById(R.id.rel);
        imageView = (ImageView) findViewById(R.id.image);
        leftRotateButton =  (Button) findViewById(R.id.leftrotate);
        rightRotateButton =  (Button) findViewById(R.id.rightrotate);
        verticalFlipButton =  (Button) findViewById(R.id.verticalflip);
        horizontalFlipButton =  (Button) findViewById(R.id.horizontalflip);
        compareButton = (Button) findViewById(R.id.compare);
        doneButton = (Button) findViewById(R.id.done);
        headerText = (TextView) findViewById(R.id.headertext);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_down);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideInAnimation);
        editedBitmap =  PhotoEditor.editedBitmap;
        // Both fields start as the same object; the transform listeners always assign a new bitmap
        // to editedBitmap, so originalBitmap is left untouched.
        originalBitmap = editedBitmap;
        imageView.setImageBitmap(originalBitmap);
        typeface = Typeface.createFromAsset(getAssets(),"Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        leftRotateButton.setTypeface(typeface);
        rightRotateButton.setTypeface(typeface);
        verticalFlipButton.setTypeface(typeface);
        horizontalFlipButton.setTypeface(typeface);
        compareButton.setTypeface(typeface);

        
        
        // Closes without assigning PhotoEditor.editedBitmap, so any rotation or flip made here is
        // dropped.
        findViewById(R.id.btn_bck).setOnClickListener(new BackButtonListener());
        
        leftRotateButton.setOnClickListener(new LeftRotateListener());
        
        rightRotateButton.setOnClickListener(new RightRotateListener());

        verticalFlipButton.setOnClickListener(new VerticalFlipListener());

        horizontalFlipButton.setOnClickListener(new HorizontalFlipListener());

        doneButton.setOnClickListener(new DoneClickListener()); 
        compareButton.setOnTouchListener(new CompareTouchListener());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new OrientationAdClosedListener(this));
        // Avoids a second request while one is in flight or an ad is already waiting.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest1 = AppUtils.buildAdRequest();
            interstitialAd.loadAd(adRequest1);
        }

    }
    
    class BackButtonListener implements View.OnClickListener
    {
    	@Override
    	public void onClick(View arg0) {
    		OrientationActivity.this.finish();
    	}
    	
    }
    class LeftRotateListener implements View.OnClickListener{

		public void onClick(View arg0) {
           Matrix matrix = new Matrix();
           // Turning 270 degrees clockwise is 90 degrees anticlockwise, to the left, and width and
           // height swap. An 800x600 image becomes 600x800.
           matrix.postRotate(270);
           // The full width and height are passed, so the whole image is transformed, and filter
           // true smooths the sampling of the new bitmap.
           editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(), matrix, true);
           imageView.setImageBitmap(editedBitmap);
		}

    }
    class RightRotateListener implements View.OnClickListener{

		public void onClick(View arg0) {
           Matrix matrix = new Matrix();
           // A positive angle turns the image clockwise on screen, to the right, so this undoes
           // one left rotate.
           matrix.postRotate(90);
           editedBitmap =  Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(), matrix, true);
           imageView.setImageBitmap(editedBitmap);

		}

    }
    class VerticalFlipListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
           Matrix matrix = new Matrix();
           // Scaling y by -1 mirrors the image top to bottom; createBitmap shifts the result back
           // to start at the origin, and a second tap restores the previous image.
           matrix.preScale(1.0f, -1.0f);
           editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(), matrix, true);
           imageView.setImageBitmap(editedBitmap);
		}

    }
    class HorizontalFlipListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
           Matrix matrix = new Matrix();
           // Scaling x by -1 mirrors the image left to right; like the vertical flip, two taps
           // cancel out.
           matrix.preScale(-1.0f, 1.0f);
           editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(), matrix, true);
           imageView.setImageBitmap(editedBitmap);
		}

    }
    // Shows the unedited image while pressed and the edited one on release.
    class CompareTouchListener implements View.OnTouchListener{

    	@Override
    	public boolean onTouch(View arg0, MotionEvent arg1) {

    		// Only down and up (or a cancel) change the image. Moves and other actions leave
    		// whatever is currently shown.
    		switch(arg1.getAction()) {
    		
    		case MotionEvent.ACTION_DOWN:
    			imageView.setImageBitmap(originalBitmap);
           break;
           
    		case MotionEvent.ACTION_UP:
    		case MotionEvent.ACTION_CANCEL:
           imageView.setImageBitmap(editedBitmap);
           break;
           default : 
           break;
    		}
    		return true;
    	}
    }
    class DoneClickListener implements View.OnClickListener{

        public void onClick(View view) {
       	    // The shared image is written before the activity closes, so the next screen that
       	    // reads PhotoEditor.editedBitmap sees the result whether or not an ad is shown.
       	    PhotoEditor.editedBitmap = editedBitmap;
       	    finish();
       	    showAdOrFinish(OrientationActivity.this);
        }
    }
    // Shows the interstitial if it is loaded, otherwise falls back to onAdDismissed().
    public static void showAdOrFinish(OrientationActivity orientationActivity) {
        // interstitialAd is set in onCreate; an ad that is still loading or failed to load gives
        // false here and takes the onAdDismissed branch.
        if (orientationActivity.interstitialAd != null && orientationActivity.interstitialAd.isLoaded()) {
            orientationActivity.interstitialAd.show();
        } else {
            orientationActivity.onAdDismissed();
        }
    }
    /**
     * Hook reached from finishAfterAd and from the no-ad branch of showAdOrFinish; it has no body,
     * so those paths end there.
     */
    public final void onAdDismissed() {
    }
}
