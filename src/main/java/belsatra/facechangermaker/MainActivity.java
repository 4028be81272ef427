/*
 * Serves as the home screen: it checks storage access each time it resumes, offers gallery,
 * camera, saved-pictures, rating and sharing actions through onClick and the options menu, and
 * loads a bottom banner ad. A picture picked from the gallery (request 907) or taken with the
 * camera (request 906) comes back through onActivityResult and is passed as the intent data to
 * CrownEditor. openCamera stores the photo's output location in cameraImageUri before it starts
 * the camera. onSaveInstanceState and onCreate carry that location across a recreation, so the
 * camera result can still be matched to it. The back and rate actions open chains of dialogs built
 * from the inner listener classes.
 */
package belsatra.facechangermaker;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;

import app.bralanor.AppInfo;
import app.bralanor.BannerAdListener;
import app.bralanor.PermissionExitListener;
import app.bralanor.RateAppListener;
import app.bralanor.ExitAppListener;
import app.base.ui.util.AppUtils;

import java.io.File;

/**
 * The activity is itself the click handler for the home buttons, and onClick dispatches on the
 * clicked view's id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Found and loaded in onCreate, and exposed through getAdView to code that holds only the
     * activity.
     */
    public AdView adView;
    /**
     * The last gallery pick, set in onActivityResult just before CrownEditor is started with it.
     */
    public Uri pickedImageUri;
    /**
     * Where the camera writes its photo: a MediaStore content URI on Android N and later, a file
     * URI in external storage before that. It is read back when the 906 result arrives.
     */
    public Uri cameraImageUri;
    public SharedPreferences prefs;
    /**
     * Not written to the saved state, so a recreated activity starts at false and may ask for
     * storage again.
     */
    public boolean storagePermissionRequested;

    public MainActivity() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The length check matters because an interrupted request delivers empty arrays. Only the
        // first permission's outcome is logged, and nothing is started here, so after granting the
        // user taps the button again.
        if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
        {
            Log.v("testing","Permission: "+permissions[0]+ "was "+grantResults[0]);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, including when a permission dialog closes, so the
        // storage check repeats each time.
        super.onResume();
        boolean storageGranted;
        // Before Android M, permissions are granted at install time, so storage counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            storageGranted = result == PackageManager.PERMISSION_GRANTED;
        } else {
            storageGranted = true;
        }
        if(!storageGranted)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    AlertDialog alertDialog;
                    // Not cancelable, so the user must choose: OK asks again through
                    // PermissionClickListener, and Exit goes to PermissionExitListener.
                    alertDialog = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog).setTitle(getResources().getString(R.string.permission_request)).setMessage(getResources().getString(R.string.request_read_write_permission)).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), new PermissionClickListener()).setNegativeButton(getResources().getString(R.string.exit) , new  PermissionExitListener(this, this)).create();
                    // The animation is set on the created dialog's window attributes before show,
                    // so it applies when the dialog opens.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                    alertDialog.show();
                }
                else if (!storagePermissionRequested)
                {
                    // The result for 922 only reaches the log in onRequestPermissionsResult. A
                    // refusal for good returns at once and resumes the activity, so this asks only
                    // once per screen.
                    storagePermissionRequested = true;
                    requestPermissions( new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 922);

                }
            }
        }

    }

    public static AdView getAdView(MainActivity mainActivity) {
        return mainActivity.adView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker or camera leaves this screen as it is.
        if (resultCode == RESULT_OK) {
            // 907 is the code openGallery uses for its chooser; the chosen image's URI arrives as
            // the result intent's data.
            if (requestCode == 907) {
                try {
                    this.pickedImageUri = data.getData();
                    Intent intent = new Intent(this,
                            CrownEditor.class);
                    intent.setData(pickedImageUri);
                    startActivity(intent);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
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

            //Click From Camera
            if (requestCode == 906) {
                // The camera does not return the URI in its result, so the one stored in
                // openCamera, and kept across a recreation by onSaveInstanceState, is used instead.
                Uri selectedImage = this.cameraImageUri;
                ContentResolver cr = getContentResolver();
                // Tells observers of that content location that the camera has written to it, so
                // views of the media can refresh.
                cr.notifyChange(selectedImage, null);
                Intent localIntent = new Intent(MainActivity.this,CrownEditor.class);
                localIntent.setData(selectedImage);
                this.startActivity(localIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back never finishes the activity directly; RateAppListener and ExitAppListener on the
        // dialog's buttons decide what happens.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        alertDialog.setIcon(R.mipmap.logo_funnyface);
        alertDialog.setPositiveButton("Rate App Now", new RateAppListener(this));
        alertDialog.setNegativeButton("Exit", new ExitAppListener(this));
        alertDialog.show();
    }


    @Override
    public void onClick(View v) {
        // Every branch wraps its action, so a failure is printed instead of crashing the screen.
        // Ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.gallery:
                try {
                    openGallery();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.camera:
                try {
                    openCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_mypics:
                try {
                    startActivity(new Intent(MainActivity.this,
                            GalleryActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_rate:
                try {
                    showRateDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.shareapp:
                try {
                    // The shared text is the app's share message followed by its store URL, the
                    // same text as the menu's share item.
                    String shareBody = AppInfo.shareText + AppInfo.appUrl;
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * Yes opens the store page through RateClickListener. No replaces this dialog with the
     * suggestion prompt of FeedbackClickListener. setButton and setButton2 fill the positive and
     * negative slots of the older dialog API.
     */
    public final void showRateDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this,android.R.style.Theme_DeviceDefault_Dialog).create();
        alertDialog.setTitle(getResources().getString(R.string.rate_us));
        alertDialog.setIcon(R.mipmap.logo_funnyface);
        alertDialog.setMessage(getResources().getString(R.string.rate_msg));
        alertDialog.setButton(getResources().getString(R.string.yes1),new RateClickListener());
        alertDialog.setButton2(getResources().getString(R.string.no1), new FeedbackClickListener());
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        alertDialog.show();
    }

    /**
     * Only shown from the rationale branch of onResume, which runs on Android M and later, so the
     * M-only call is reached only there.
     */
    class PermissionClickListener implements DialogInterface.OnClickListener {
        public PermissionClickListener() {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onClick(DialogInterface dialog, int id) {
            // Asks for camera together with storage under the same 922 code. The result is only
            // logged, and the next onResume checks storage again.
            MainActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 922);
        }
    }

    class RateClickListener implements DialogInterface.OnClickListener {
        public RateClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // The store link is built from this app's package name, unlike MarketClickListener and
            // the menu, which use AppInfo.appUrl.
            String link = "https://play.google.com/store/apps/details?id=";
            MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link + MainActivity.this.getPackageName())));
            dialog.cancel();
        }
    }

    class FeedbackClickListener implements DialogInterface.OnClickListener {
        public FeedbackClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Builds the suggestion prompt, shows it, and then cancels the rate dialog that
            // triggered it.
            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this,android.R.style.Theme_DeviceDefault_Dialog).create();
            alertDialog.setMessage(MainActivity.this.getResources().getString(R.string.sugg_msg));
            alertDialog.setButton(MainActivity.this.getResources().getString(R.string.yes1), new MarketClickListener());
            alertDialog.setButton2(MainActivity.this.getResources().getString(R.string.no1), new CancelClickListener());
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
            alertDialog.show();
            dialog.cancel();
        }

        class MarketClickListener implements DialogInterface.OnClickListener {
            public MarketClickListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Opens the same app URL as the menu's rate item.
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.appUrl));
                try {
                    MainActivity.this.startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app can open the link; the user sees a toast
                    // instead of a crash.
                    Toast.makeText(MainActivity.this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
                dialog.cancel();
            }
        }

        class CancelClickListener implements DialogInterface.OnClickListener {
            public CancelClickListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Restores the camera output location. Without it, a camera result that arrives after a
        // recreation would have no URI to open.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }

        prefs = getSharedPreferences("SixpacksPref", MODE_PRIVATE);
        prefs.getBoolean("isDataStored", false);
        Typeface face = Typeface.createFromAsset(getAssets(),
                "Roboto-Medium.ttf");
        Resources res = getResources();
        SpannableString spannable = new SpannableString(res.getString(R.string.privacy_policy));
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The toolbar title uses the font file named by AppInfo.fontFile.
        Typeface mTitlefont = Typeface.createFromAsset(getAssets(), AppInfo.fontFile);
        mTitle.setTypeface(mTitlefont);

        // use the toolbar as action bar without its default title
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        // Action bar elevation is only applied on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }

        CheckBox cb_startmuted = (CheckBox) findViewById(R.id.cb_start_muted);
        TextView tv_video_status = (TextView) findViewById(R.id.tv_video_status);
        ImageView banner = (ImageView) findViewById(R.id.banner);
        LinearLayout llnative = (LinearLayout) findViewById(R.id.llnative);
        // For Bottom Banner
        this.adView = (AdView) findViewById(R.id.ad_view);
        // The banner request comes from AppUtils.buildAdRequest, and BannerAdListener receives
        // this activity's ad events.
        AdRequest adRequest = AppUtils.buildAdRequest();
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new BannerAdListener(this));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this instance; its result needs the output location.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent mIntent;
        // Each of the three items starts its action, and then the method still falls through to
        // the superclass, whose answer is returned.
        if (id == R.id.share_app) {
            String shareBody = AppInfo.shareText + AppInfo.appUrl;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sendIntent);
        } else if (id == R.id.moreapp) {
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.developerUrl));
            try {
                startActivity(mIntent);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
            //rate me
        } else if (id == R.id.rate_us) {
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.appUrl));
            try {
                startActivity(mIntent);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the trans_left animations for the transition away from this screen whenever it
        // pauses.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    public void openCamera() {

        try {
            // Both camera and read-storage access are required. If either is missing, both are
            // requested under 906 and the camera is not started, so the user taps the button again
            // after granting. Permission results go to onRequestPermissionsResult, not
            // onActivityResult.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        906);
            } else {
                Intent intent;
                // From Android N, a file URI handed to another app throws FileUriExposedException.
                // So a MediaStore entry is inserted and its content URI is passed, with read and
                // write grants.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // Inserts an image entry with only a JPEG MIME type; the returned URI is where
                    // the camera writes.
                    this.cameraImageUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraImageUri);
                } else {
                    intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // Before N, the fixed name in the external storage root means each capture
                    // overwrites the same file.
                    File file = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                    this.cameraImageUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraImageUri);
                }
                // 906 matches the camera branch in onActivityResult, which opens cameraImageUri in
                // the editor.
                startActivityForResult(intent, 906);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openGallery() {
        try {
            // An ACTION_PICK intent for any image type, wrapped in a chooser; its result returns
            // under 907.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(
                    Intent.createChooser(
                            intent, getResources().getString(R.string.select_picture)
                    ), 907);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
