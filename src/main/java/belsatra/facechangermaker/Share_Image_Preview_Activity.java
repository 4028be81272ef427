/*
 * Shows an image whose location arrives in the launching intent's "uri" extra, loads a banner ad,
 * and lets the user send the image through a general share flow or directly to Facebook, Instagram
 * or WhatsApp. setupViews reads that extra into imagePath and imageUri and makes the activity the
 * click listener for the four share buttons, so onClick dispatches on the view id. The general
 * share hands work to ShareImageRunnable on a new thread along with a progress dialog. Back and
 * the toolbar's up arrow both return to GalleryActivity. The options menu shares the app link,
 * opens the developer page or opens the rating page.
 */
package belsatra.facechangermaker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;

import app.bralanor.AppInfo;
import app.base.ui.util.AppUtils;
import common.helpers.PreviewAdListener;
import common.helpers.ShareImageRunnable;

import java.io.File;

public class Share_Image_Preview_Activity extends AppCompatActivity
        implements View.OnClickListener {

    public AdView adView;
    /**
     * Raw string of the "uri" extra. Each app-specific share wraps it in a File, so these buttons
     * expect it to be a plain filesystem path.
     */
    public String imagePath;
    /**
     * onResume only clears this flag.
     */
    public boolean sharePending = false;

    public ImageView previewImage;
    /**
     * Parsed from the same extra as imagePath and used to display the preview.
     */
    public Uri imageUri = null;

    // Lets the ad listener reach this activity's banner.
    public static AdView getAdView(Share_Image_Preview_Activity activity) {
        return activity.adView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the superclass handles back, the gallery is started with CLEAR_TOP. If a gallery
        // instance is already in the back stack, the activities above it are removed and that
        // instance is reused instead of a new one being stacked.
        Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // Called after finish so the exit uses the right-slide animations.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The dialog is made non-cancelable so back cannot dismiss it while the background
                // thread runs. It is passed to the runnable with this activity.
                ProgressDialog progressDialog = ProgressDialog.show(this, "",
                        getString(R.string.plzwait), true);
                progressDialog.setCancelable(false);
                new Thread(new ShareImageRunnable(this, progressDialog)).start();
                return;
            case R.id.fb:
                // A non-null launch intent is used as the check that the app is installed. If it
                // is null, the user sees a toast instead.
                if (getPackageManager().getLaunchIntentForPackage(
                        "com.facebook.katana") != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        // setPackage limits delivery to that one app, so no chooser is shown.
                        intent.setPackage("com.facebook.katana");
                        // The authority string must match the FileProvider declared for the app.
                        // getUriForFile throws IllegalArgumentException for a file outside the
                        // provider's configured paths. Here that is caught by the Exception
                        // handler and only logged, so the tap does nothing visible.
                        android.net.Uri uri = FileProvider.getUriForFile(getApplicationContext(),"belsatra.facechangermaker.provider",new File(imagePath));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Caption is the share text, a space, then the app URL.
                        intent.putExtra(Intent.EXTRA_TEXT, AppInfo.shareText + " " + AppInfo.appUrl);
                        intent.setType("image/jpeg");
                        // ActivityNotFoundException, thrown if the target app has no handler for
                        // this intent, is also caught below and only logged.
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                        return;
                    } catch (StackOverflowError e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        Toast.makeText(getApplicationContext(),"Facebook not installed",Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    } catch (OutOfMemoryError e5) {
                        e5.printStackTrace();
                        return;
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                        return;
                    }
                }
            case R.id.insta:
                if (getPackageManager().getLaunchIntentForPackage(
                        "com.instagram.android") != null) {
                    try {
                        Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                        instagramIntent.setType("image/*");
                        instagramIntent.setPackage("com.instagram.android");
                        // Same provider authority and path rules as the Facebook branch.
                        android.net.Uri uri = FileProvider.getUriForFile(getApplicationContext(),"belsatra.facechangermaker.provider",new File(imagePath));
                        instagramIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        instagramIntent.putExtra(Intent.EXTRA_TEXT, AppInfo.shareText + " " + AppInfo.appUrl);
                        instagramIntent.setType("image/jpeg");
                        startActivity(instagramIntent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                        return;
                    } catch (StackOverflowError e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        Toast.makeText(getApplicationContext(),"Instagram not installed",Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    } catch (OutOfMemoryError e5) {
                        e5.printStackTrace();
                        return;
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                        return;
                    }
                }
            case R.id.whatsapp:
                // Unlike the other two branches, the installed check sits inside the try. A
                // missing app falls through to the toast, and all failures share one set of
                // handlers.
                try {
                    if (getPackageManager().getLaunchIntentForPackage(
                            "com.whatsapp") != null) {
                        Intent whatsappIntent = new Intent(
                                Intent.ACTION_SEND);
                        whatsappIntent.setType("image/*");
                        whatsappIntent.setPackage("com.whatsapp");
                        // Same provider authority and path rules as the other branches.
                        android.net.Uri uri = FileProvider.getUriForFile(getApplicationContext(),"belsatra.facechangermaker.provider",new File(imagePath));
                        whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, AppInfo.shareText + " " + AppInfo.appUrl);
                        whatsappIntent.setType("image/jpeg");
                        startActivity(whatsappIntent);
                        return;
                    }
                    // Reached only when WhatsApp is not installed. This case ends the switch, so
                    // control simply leaves onClick.
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "WhatsApp not installed", Toast.LENGTH_SHORT);
                    toast.show(); }
                catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                    return;
                } catch (StackOverflowError e3) {
                    e3.printStackTrace();
                    return;
                }catch (ArrayIndexOutOfBoundsException e4) {
                    e4.printStackTrace();
                    return;
                }catch (ActivityNotFoundException e5) {
                    e5.printStackTrace();
                    return;
                }
                catch (Resources.NotFoundException e6) {
                    e6.printStackTrace();
                    return;
                }
                catch (IllegalArgumentException e7) {
                    e7.printStackTrace();
                    return;
                }
                catch (NullPointerException e8) {
                    e8.printStackTrace();
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setupViews runs right after the layout is set, before the toolbar and ad are configured,
        // so the preview and button listeners are ready first.
        setContentView(R.layout.activity_share_image_preview);
        setupViews();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The custom title view gets the font loaded from assets at AppInfo.fontFile. The action
        // bar's own title is then cleared so only this view shows a title.
        textView.setTypeface(Typeface.createFromAsset(getAssets(),AppInfo.fontFile));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // Elevation is applied only on Lollipop and above. Older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportActionBar.setElevation(25.0f);
        }
        adView = (AdView) findViewById(R.id.ad_view);
        // The banner starts loading here. The listener is attached right after loadAd on the same
        // thread.
        AdRequest adRequest = AppUtils.buildAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new PreviewAdListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up arrow goes through onBackPressed, so it returns to the gallery the same way the
        // back key does.
        if (menuItem.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.share_app) {
            // No separator is added here, so the URL follows the share text directly, unlike the
            // image captions, which insert a space.
            String SHARE_BODY =AppInfo.shareText+ AppInfo.appUrl;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, SHARE_BODY);
            // No chooser is wrapped around this implicit intent, and no ActivityNotFoundException
            // handler is set, unlike the two view intents below.
            startActivity(shareIntent);

        } else if (id == R.id.moreapp) {
            final String url = AppInfo.developerUrl;
            // A view intent on the developer URL. If nothing can open it, a toast is shown instead
            // of crashing.
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            try {
                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                Toast.makeText(getApplicationContext()," unable to find market app",Toast.LENGTH_LONG).show();

            }
        }
        else if (id == R.id.rate_us)
        {
            // Opens the app's own URL so the user can rate it. A missing handler is reported the
            // same way.
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(AppInfo.appUrl));
            try
            {
                startActivity(intent);
            }
            catch (ActivityNotFoundException ae)
            {
                Toast.makeText(getApplicationContext()," unable to find market app",Toast.LENGTH_LONG).show();
            }
        }
        // The handled share, more-apps and rate items also fall through to the superclass result
        // rather than returning true.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sharePending) {
            sharePending = false;
        }
    }

    public void setupViews() {
        // Views are looked up after setContentView, which onCreate calls before this method.
        this.previewImage = findViewById(R.id.image);
        final ImageButton imageButton = findViewById(R.id.insta);
       // The same extra is read twice. It is kept raw as a path for FileProvider and parsed as a
       // Uri for display.
       imagePath = getIntent().getStringExtra("uri");
       final Bitmap bitmap = CrownEditor.finalBitmap;
        imageUri = Uri.parse(getIntent().getStringExtra("uri"));
        // The preview is loaded straight from the parsed Uri.
        this.previewImage.setImageURI(imageUri);
        // All four buttons share this activity as their listener, and onClick tells them apart by
        // id.
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.whatsapp).setOnClickListener(this);
        findViewById(R.id.fb).setOnClickListener(this);
        findViewById(R.id.insta).setOnClickListener(this);
    }
}
