/*
 * Shows the JPEG photos from the "Kawaii Photo" folder under the public DCIM directory as a grid
 * of thumbnails, newest first. onCreate scans the folder once, groups the files by modification
 * time, flattens the groups into photoUris and builds ThumbnailAdapter from that list, which loads
 * each cell with Glide. A tap opens Share_Image_Preview_Activity with the file path and then tries
 * the interstitial ad. A long press opens an options dialog whose share, delete and cancel
 * handlers each receive this activity and the dialog, and the first two also the photo URI. The
 * toolbar menu offers sharing the app, the developer page and the rating page.
 */
package belsatra.facechangermaker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.bralanor.AppInfo;
import app.bralanor.CancelClickListener;
import app.bralanor.DeleteImageClickListener;
import app.bralanor.GalleryBannerAdListener;
import app.bralanor.GalleryAdClosedListener;
import app.bralanor.ShareImageClickListener;
import app.base.ui.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryActivity extends AppCompatActivity {
    /**
     * Roboto-Medium face, loaded in onCreate and reused for the no-pictures label and the options
     * dialog entries, so showOptionsDialog depends on onCreate having run first.
     */
    public Typeface typeface;
    public AdView adView;
    public ThumbnailAdapter adapter;
    public InterstitialAd interstitialAd;
    /**
     * Photo URIs in display order, newest first; after onCreate it is never null, only empty when
     * the folder has no matching files.
     */
    public List<Uri> photoUris;
    /**
     * Matched as case-sensitive suffixes of the absolute path, so "a.jpg" and "a.JPEG" qualify but
     * "a.Jpg" does not; no name can end in two of these, so a file is added at most once.
     */
    public String[] imageExtensions = {"jpg", "jpeg", "JPG", "JPEG"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);

        GridView picGrid = (GridView) findViewById(R.id.gallery_grid);

        // Absolute path of the shared DCIM directory on external storage; the photo folder is
        // resolved under it.
        final String fileDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();

        Map<Long, List<Uri>> photoMap = new HashMap<Long, List<Uri>>();

        // Checks whether it is a directory
        File folder= new File(fileDirPath, "/Kawaii Photo");
        // A missing folder, or a plain file with that name, leaves photoMap empty, so the
        // no-pictures text keeps its visibility and the grid gets an empty list.
        if(folder.isDirectory()) {
            try {
                // Getting a list of file in directory
                File[] filelist = folder.listFiles();

                // Collect the image files, keyed by their modification time
                if (filelist != null && filelist.length>0) {
                    // listFiles can return null, for example when the folder cannot be read, so
                    // both null and empty arrays skip the scan.
                    try {
                        for (File aFilelist : filelist) {
                            // Subfolders are skipped; only files directly inside the folder are
                            // considered.
                            if (!aFilelist.isDirectory()) {
                                for (String ext : imageExtensions) {
                                    if(aFilelist.getAbsolutePath().endsWith(ext)){
                                        // Keyed by modification time; photos with the same
                                        // timestamp share one entry.
                                        long modified = aFilelist.lastModified();
                                        // The first file with a given timestamp creates its group
                                        // and later ones append in listing order; files a (t=100),
                                        // b (t=200), c (t=100) give {100: [a, c], 200: [b]}.
                                        if (!photoMap.containsKey(modified)) {
                                            photoMap.put(modified, new ArrayList<Uri>());
                                        }
                                        photoMap.get(modified).add(Uri.fromFile(aFilelist));
                                    }
                                }
                            }
                        }
                    }catch (OutOfMemoryError e){
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }catch (android.content.ActivityNotFoundException e){
                        e.printStackTrace();
                    }catch (Resources.NotFoundException e){
                        e.printStackTrace();
                    }catch (NullPointerException n){
                        n.printStackTrace();
                    }catch ( StackOverflowError e ){
                        e.printStackTrace();
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    }
                }
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch (android.content.ActivityNotFoundException e){
                e.printStackTrace();
            }catch (Resources.NotFoundException e){
                e.printStackTrace();
            }catch (NullPointerException n){
                n.printStackTrace();
            }catch ( StackOverflowError e ){
                e.printStackTrace();
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }

        // Only a non-empty scan hides the no-pictures text; here the grid simply receives an empty
        // list.
        if (photoMap.size() == 0) {
            try {
                photoUris = new ArrayList<>();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.txt_nopics).setVisibility(View.GONE);
            List<Long> photoKeys = new ArrayList<Long>(photoMap.keySet());
            // Keys sort ascending, oldest first; the loop below reads them backwards.
            Collections.sort(photoKeys);
            photoUris = new ArrayList<Uri>();
            // newest first
            for (int i = photoKeys.size(); --i >= 0;) {
                // Reading the sorted keys from the end gives newest first: {100: [a, c], 200: [b]}
                // yields b, a, c, with same-time files kept in listing order.
                photoUris.addAll(photoMap.get(photoKeys.get(i)));
            }
        }

        // The adapter is built from photoUris, so grid positions passed to the click listeners
        // index photoUris directly.
        adapter = new ThumbnailAdapter(this, photoUris);
        picGrid.setAdapter(adapter);

        picGrid.setOnItemClickListener(new GalleryActivity.ItemClickListener());
        picGrid.setOnItemLongClickListener(new GalleryActivity.ItemLongClickListener());

        // Loaded here, after the grid is set up, and stored in the field for later use by the
        // options dialog.
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        TextView noPicTV = (TextView) findViewById(R.id.txt_nopics);
        noPicTV.setTypeface(typeface);

        // toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The toolbar title uses the font named in AppInfo.fontFile rather than the Roboto face
        // used elsewhere.
        Typeface toolbarTitleTypeface = Typeface.createFromAsset(getAssets(), AppInfo.fontFile);
        toolbarTitleTV.setTypeface(toolbarTitleTypeface);
        setSupportActionBar(toolbar);
        // Clears the title the action bar would draw, leaving the toolbar_title TextView as the
        // visible heading; it must follow setSupportActionBar, since getSupportActionBar is only
        // set from then on.
        getSupportActionBar().setTitle(null);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // Action bar elevation is only set on Lollipop and later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ab.setElevation(25.0F);
        }

        // banner ad
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = AppUtils.buildAdRequest();
        adView.loadAd(adRequest);

        // Banner events go to GalleryBannerAdListener, which receives this activity.
        adView.setAdListener(new GalleryBannerAdListener(this));

        // interstitial ad
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource; closing the ad is reported to
        // GalleryAdClosedListener with this activity.
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new GalleryAdClosedListener(this));
        // A load request is sent only when no ad is loading or already loaded, so a pending or
        // ready ad is not replaced.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest request = AppUtils.buildAdRequest();
            interstitialAd.loadAd(request);
        }
    }

    public final void resumeAfterAd() {
    }

    /**
     * Shows the interstitial when one has loaded; otherwise, including when the field is null, it
     * calls resumeAfterAd straight away.
     */
    public static void showInterstitial(GalleryActivity o) {
        // show an ad
        if (o.interstitialAd != null && o.interstitialAd.isLoaded()) {
            o.interstitialAd.show();
        } else {
            o.resumeAfterAd();
        }
    }

    /**
     * Returns false with no broadcast or toast when the file is already gone; otherwise the
     * broadcast follows the attempt, the toast only a successful one.
     */
    public final boolean deletePhoto(Uri photoUri) {
        // Only the URI's path is used, which fits the file URIs built in onCreate; the activity's
        // list and grid are not changed here.
        File file = new File(photoUri.getPath());
        if (!file.exists()) {
            return false; // basically an error
        }
        // The scan broadcast goes out whether or not the delete succeeded, so the media store
        // re-checks the path either way.
        boolean deleted = file.delete();
        // Let the media scanner know about the removed file
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        sendBroadcast(intent);
        if (deleted) {
            Toast.makeText(this, this.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        }
        return deleted;
    }

    /**
     * Builds a fresh dialog for each long press; the share, delete and cancel handlers each get
     * the dialog they belong to, and share and delete also get the URI.
     */
    public final void showOptionsDialog(Uri u) {
        final Dialog dialog = new Dialog(GalleryActivity.this);
        // requestFeature must be called before setContentView, as Android rejects window features
        // once content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_dialog);

        TextView shareTv = (TextView) dialog.findViewById(R.id.open);
        shareTv.setTypeface(typeface);
        shareTv.setOnClickListener(new ShareImageClickListener(this, u, dialog));

        TextView deleteTv = (TextView) dialog.findViewById(R.id.delete);
        deleteTv.setTypeface(typeface);
        deleteTv.setOnClickListener(new DeleteImageClickListener(this, u, dialog));

        TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
        cancelTv.setTypeface(typeface);
        cancelTv.setOnClickListener(new CancelClickListener(this, dialog));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // The animation style is written into the window attributes before show() so it applies
        // when the dialog opens.
        wmlp.windowAnimations = R.style.DialogAnimation_;

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing transition uses the slide-right
        // animations instead of the default.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up button returns true here and never reaches the superclass call at the end.
        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // The share, more-apps and rate branches fall through to the superclass call and return
        // its result.
        if (id == R.id.share_app) {
            // The share text is AppInfo.shareText followed directly by the app URL, with no
            // separator added here.
            String shareBody = AppInfo.shareText + AppInfo.appUrl;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(shareIntent);
        } else if (id == R.id.moreapp) {
            String developerUrl = AppInfo.developerUrl;

            Intent marketrequest = new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl));
            // With no app to handle the URL, startActivity throws ActivityNotFoundException; it is
            // caught and a toast is shown instead.
            try {
                startActivity(marketrequest);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.rate_us) {
            String appUrl = AppInfo.appUrl;

            Intent marketrequest = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            try {
                startActivity(marketrequest);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public class ThumbnailAdapter extends ArrayAdapter<Uri> {
        public Context context;

        public ThumbnailAdapter(Context context, List<Uri> uris) {
            super(context, 0, uris);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled: a new cell gets a holder stored in its tag, and a reused cell
            // gets its holder back from the tag.
            ThumbnailHolder thumbnailHolder = null;
            if (convertView == null) {
                // Inflated with a null parent, so the item layout's root layout parameters are not
                // applied from the grid.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.picker_grid_item_gallery_thumbnail, null);
                thumbnailHolder = new ThumbnailHolder(convertView);
                convertView.setTag(thumbnailHolder);
            } else {
                thumbnailHolder = (ThumbnailHolder) convertView.getTag();
            }
            Uri u = getItem(position);
            // Each call below configures the same Glide builder, and into() starts the load into
            // this cell's image view.
            DrawableRequestBuilder<String> request = Glide.with(context).load(u.toString());
            // A copy at a tenth of the full size is shown first while the full image loads;
            // no_image is both the placeholder and the error image.
            request.thumbnail(0.1f);
            request.centerCrop();
            request.dontAnimate();
            request.placeholder(R.drawable.no_image);
            request.error(R.drawable.no_image);
            request.into(thumbnailHolder.thumbnail);
            return convertView;
        }
    }

    class ThumbnailHolder {
        public ImageView thumbnail;

        public ThumbnailHolder(View root) {
            CustomSquareFrameLayout thumbRoot = (CustomSquareFrameLayout) root.findViewById(R.id.root);
            thumbnail = (ImageView) root.findViewById(R.id.thumbnail_image);
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        public ItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The preview gets the file path, not the URI, plus the "gallery" tag naming where it
            // was opened from.
            Intent mainIntent = new Intent(GalleryActivity.this, Share_Image_Preview_Activity.class);
            mainIntent.putExtra("uri", photoUris.get(position).getPath());
            mainIntent.putExtra("activity", "gallery");
            startActivity(mainIntent);
            GalleryActivity.this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            // The ad is tried after the preview has started, so when one has loaded it shows on
            // top of the preview.
            GalleryActivity.showInterstitial(GalleryActivity.this);
        }
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        public ItemLongClickListener() {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning true consumes the long press, so a regular item click does not also fire.
            Uri u = photoUris.get(position);
            showOptionsDialog(u);
            return true;
        }
    }
}
