/*
 * Shows an edited image passed in by intent extras and lets the user send it to any app, to
 * Facebook or WhatsApp, or open a dialog offering watermark removal. onCreate builds the toolbar
 * and banner ad and calls initViews, which reads the "uri" and "activity" extras into imagePath,
 * imageUri and sourceActivity. onClick routes button taps: the Facebook and WhatsApp buttons share
 * imagePath through a FileProvider, while the generic share and the save step hand a
 * non-cancelable progress dialog to a helper task running on its own background thread. When the
 * save dialog is dismissed, the image is reloaded from imagePath into imageView.
 */
package belsatra.facechangermaker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;

import app.bralanor.AppInfo;
import app.bralanor.ShareAdListener;
import app.bralanor.ShareImageTask;
import app.bralanor.NoThanksClickListener;
import app.bralanor.WatchAdClickListener;
import app.bralanor.SaveImageTask;
import app.base.ui.util.AppUtils;

import java.io.File;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {

    public AdView adView;
    /**
     * onResume checks this flag: when it is true, the next resume shows the watermark dialog once
     * and sets the flag back to false.
     */
    public boolean pendingWatermarkDialog = false;
    public Bitmap editedBitmap;
    public Uri imageUri = null;
    public String sourceActivity;

    public ImageView imageView;
    /**
     * File path taken from the "uri" extra; both the FileProvider sharing and the post-save reload
     * read this path, so it must name a file the provider exposes.
     */
    public String imagePath;
    /**
     * Holds CrownEditor.finalBitmap as it was at the moment initViews ran.
     */
    public Bitmap unwatermarkedBitmap;

    /**
     * Static accessors let outside helpers and the inner listener reach the ad view and image view
     * of a given instance.
     */
    public static AdView getAdView(ShareImageActivity s) {
        return s.adView;
    }

    public static ImageView getImageView(ShareImageActivity s) {
        return s.imageView;
    }

    /**
     * Loaded in onCreate after initViews returns; showWatermarkDialog applies it to the dialog's
     * text, so the dialog must not be built before onCreate finishes.
     */
    public Typeface typeface;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation applies to the transition of the finishing
        // activity.
        this.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The dialog is non-cancelable and is handed to ShareImageTask, which runs on a
                // new thread, so the UI thread returns right away.
                ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.plzwait), true);
                progressDialog.setCancelable(false);
                new Thread(new ShareImageTask(this, progressDialog)).start();
                return;
            case R.id.fb:
                // A launch intent exists only when the Facebook package is installed, so a null
                // result selects the toast branch instead.
                if (getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.setPackage("com.facebook.katana");
                        // getUriForFile throws IllegalArgumentException when imagePath lies
                        // outside the provider's configured paths, and a null imagePath makes new
                        // File throw; the catches below absorb both, so the tap then does nothing.
                        Uri path = FileProvider.getUriForFile(getApplicationContext(), "belsatra.facechangermaker.provider", new File(imagePath));
                        share.putExtra(Intent.EXTRA_STREAM, path);
                        share.putExtra(Intent.EXTRA_TEXT, AppInfo.shareText + " " + AppInfo.appUrl);
                        share.setType("image/jpeg");
                        startActivity(share);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    } catch (StackOverflowError s) {
                        s.printStackTrace();
                    }

                    return;
                } else {
                    try {
                        Toast.makeText(getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    } catch (StackOverflowError s) {
                        s.printStackTrace();
                    }
                    return;
                }
            case R.id.whatsapp:

                // Same flow as the Facebook branch but aimed at com.whatsapp; the outer catches
                // cover anything thrown outside the inner try blocks.
                try{
                    if (getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.setPackage("com.whatsapp");

                            Uri path = FileProvider.getUriForFile(getApplicationContext(), "belsatra.facechangermaker.provider", new File(imagePath));

                            share.putExtra(Intent.EXTRA_STREAM, path);
                            share.putExtra(Intent.EXTRA_TEXT, AppInfo.shareText + " " + AppInfo.appUrl);
                            share.setType("image/jpeg");
                            startActivity(share);

                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError oom) {
                            oom.printStackTrace();
                        } catch (StackOverflowError s) {
                            s.printStackTrace();
                        }

                        return;
                    } else {
                        try{
                            Toast.makeText(getApplicationContext(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                        }
                        catch(Exception e){
                            e.printStackTrace();

                        }catch(OutOfMemoryError oom){
                            oom.printStackTrace();
                        }catch(StackOverflowError s){
                            s.printStackTrace();
                        }
                        return;
                    }
                }catch(OutOfMemoryError oom){
                    oom.printStackTrace();
                }catch(ArrayIndexOutOfBoundsException exception){
                    exception.printStackTrace();
                }catch(ActivityNotFoundException exception){
                    exception.printStackTrace();
                }catch(Resources.NotFoundException notFoundException){
                    notFoundException.printStackTrace();
                }catch(NullPointerException nullPointerException){
                    nullPointerException.printStackTrace();
                }catch(StackOverflowError stackOverflowError){
                    stackOverflowError.printStackTrace();
                }catch(IllegalArgumentException illegalArgumentException){
                    illegalArgumentException.printStackTrace();
                }
                return;
            case R.id.removewatermark:
                showWatermarkDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        initViews();
        // Must be assigned before any watermark dialog appears, since showWatermarkDialog reads
        // this field for every text view and button.
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface font = Typeface.createFromAsset(getAssets(), AppInfo.fontFile);
        title.setTypeface(font);
        setSupportActionBar(toolbar);
        // Clearing the action bar's own title leaves the custom toolbar_title view, set in the
        // AppInfo.fontFile typeface, as the only visible title.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = AppUtils.buildAdRequest();
        // The request is issued first and ShareAdListener is attached afterwards, receiving this
        // activity for its callbacks.
        adView.loadAd(adRequest);
        adView.setAdListener(new ShareAdListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item returns true at once; every other item runs its action and then falls
        // through to the superclass result.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (id == R.id.share_app) {
            Intent i = new Intent();
            // Unlike the image share buttons, the text and URL are joined here with no space
            // between them.
            String msg = AppInfo.shareText + AppInfo.appUrl;
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(i);
        } else if (id == R.id.moreapp) {
            try {
                // ActivityNotFoundException is raised when no installed app handles the
                // ACTION_VIEW link, and a toast is shown instead of crashing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.developerUrl)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.appUrl)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown before the flag is cleared, so each setting of the flag triggers at
        // most one dialog.
        if (pendingWatermarkDialog) {
            showWatermarkDialog();
            pendingWatermarkDialog = false;
        }
    }

    public void initViews() {
        imageView = (ImageView) findViewById(R.id.image);
        ImageButton removeWatermarkButton = (ImageButton) findViewById(R.id.removewatermark);

        // The same extra is read twice, as a file path here and parsed as a Uri below for display,
        // so it is expected to be a plain path usable both ways.
        imagePath = getIntent().getStringExtra("uri");

        unwatermarkedBitmap = CrownEditor.finalBitmap;


        this.imageUri = Uri.parse(getIntent().getStringExtra("uri"));

        // equals is called on this value below, so a missing "activity" extra throws
        // NullPointerException during onCreate.
        sourceActivity = getIntent().getStringExtra("activity");

        imageView.setImageURI(imageUri);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.whatsapp).setOnClickListener(this);
        findViewById(R.id.fb).setOnClickListener(this);
        findViewById(R.id.removewatermark).setOnClickListener(this);
        // the remove-watermark option is hidden when opened from the gallery
        if (sourceActivity.equals("gallery")) {
            findViewById(R.id.remove_water_lay).setVisibility(View.GONE);
        } else {

            findViewById(R.id.remove_water_lay).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new Dialog is built on each call; both button listeners receive this activity and the
     * dialog itself, so each can reach both.
     */
    public void showWatermarkDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.remove_watermark_dialog);
        TextView textView=(TextView)dialog.findViewById(R.id.headertext);
        textView.setTypeface(typeface);
        TextView watermarkMsgTv = (TextView) dialog.findViewById(R.id.remove_watermark_msg);
        watermarkMsgTv.setTypeface(typeface);
        Button noThanksBtn = (Button) dialog.findViewById(R.id.no_thanks);
        noThanksBtn.setTypeface(typeface);
        noThanksBtn.setOnClickListener(new NoThanksClickListener(this, dialog));
        Button watchVideoBtn = (Button) dialog.findViewById(R.id.watch_ad);
        watchVideoBtn.setTypeface(typeface);
        watchVideoBtn.setOnClickListener(new WatchAdClickListener(this, dialog));
        dialog.show();
    }

    public void showSaveProgress() {
        // Non-cancelable, so the user cannot leave the screen while SaveImageTask runs on its
        // background thread.
        final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.save_image_), true);
        dialog.setCancelable(false);
        new Thread(new SaveImageTask(this, dialog)).start();
        // The reload happens only through this listener, which runs whenever the progress dialog
        // is dismissed.
        dialog.setOnDismissListener(new ImageRefreshListener());
    }

    class ImageRefreshListener implements DialogInterface.OnDismissListener {
        public ImageRefreshListener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // decodeFile returns null if the file cannot be decoded, and passing null to
            // setImageBitmap clears the view.
            editedBitmap = BitmapFactory.decodeFile(imagePath);
            ShareImageActivity.getImageView(ShareImageActivity.this).setImageBitmap(editedBitmap);
        }
    }
}
