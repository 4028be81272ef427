/*
 * Shared storage helpers and Robolectric tests for the two share screens. emptyStorage, picture
 * and waitUntil are package-level statics that GalleryActivityTest also calls. shareScreen and
 * previewScreen build ShareImageActivity and Share_Image_Preview_Activity with the "uri" and
 * "activity" extras the editor and the gallery pass. CrownEditor.finalBitmap is static state that
 * the share screen reads when it is built; a test sets it before building the screen, and @After
 * clears it. The tests check the share chooser and its FileProvider uri, the watermark offer and
 * its two answers, shares aimed at one app, and back from the preview.
 */
package belsatra.facechangermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.bralanor.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {
    /**
     * This authority is passed to FileProvider.getUriForFile to build the expected content uris;
     * the screens' uris must come out equal to them.
     */
    private static final String AUTHORITY = "belsatra.facechangermaker.provider";
    /**
     * Created lazily on first use and kept in a static field for the whole run.
     */
    private static File storage;

    /**
     * Puts DCIM under the storage root, as on a device, and empties it. One root serves the whole
     * run, as FileProvider keeps the roots it has read once.
     */
    static void emptyStorage() throws IOException {
        if (storage == null) {
            // createTempDirectory gives a new, uniquely named folder.
            storage = Files.createTempDirectory("storage").toFile();
        }
        // This is set on every call because Robolectric resets ShadowEnvironment between tests,
        // while the folder itself persists.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // Only DCIM is cleared; the root folder is kept.
        delete(new File(storage, Environment.DIRECTORY_DCIM));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there.
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        // A false result is ignored, so a missing DCIM folder is not an error.
        file.delete();
    }

    /** A plain-coloured JPEG in the folder the sticker editor saves to. */
    static File picture(String name, int color, long modified) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Kawaii Photo");
        dir.mkdirs();
        File file = new File(dir, name);
        // The 40-pixel width lets later checks tell an untouched picture from the 20-wide editor
        // result.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 100, which is why the pixel checks use thresholds
            // rather than exact colours.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The times are in milliseconds; only their order matters to the gallery tests.
        file.setLastModified(modified);
        return file;
    }

    /** Idles the main looper until a background job the screen started is done. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // There is a 10-second deadline; once it passes, assertTrue fails the test with "timed
        // out".
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets the background thread progress, and idling then runs whatever it
            // posted back to the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** As the sticker editor opens it after a save. */
    private static ShareImageActivity shareScreen(File picture) {
        Intent intent = new Intent(app(), ShareImageActivity.class)
                .putExtra("uri", picture.getPath()).putExtra("activity", "crown");
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    /** As the gallery opens it on a tap. */
    private static Share_Image_Preview_Activity previewScreen(File picture) {
        Intent intent = new Intent(app(), Share_Image_Preview_Activity.class)
                .putExtra("uri", picture.getPath()).putExtra("activity", "gallery");
        return Robolectric.buildActivity(Share_Image_Preview_Activity.class, intent).setup().get();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Before
    public void setUp() throws IOException {
        emptyStorage();
    }

    @After
    public void forgetEditorResult() {
        // The field is static, so clearing it keeps one test's bitmap out of the next test's
        // screen.
        CrownEditor.finalBitmap = null;
    }

    @Test
    public void shareOffersThePictureThroughTheFileProvider() throws Exception {
        File picture = picture("Photo_1.jpg", Color.BLUE, 1_000_000L);
        ShareImageActivity activity = shareScreen(picture);
        activity.findViewById(R.id.btn_share).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Sharing runs behind a progress dialog, so the chooser is read only once that dialog has
        // closed.
        waitUntil(() -> !progress.isShowing());

        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The picture is shared as a FileProvider content uri, not as a file path, and the flag
        // below grants the receiver read access to it.
        assertEquals(FileProvider.getUriForFile(activity, AUTHORITY, picture), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Here the text and url are joined with a space.
        assertEquals(AppInfo.shareText + " " + AppInfo.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void removeWatermarkSavesTheEditorResultOverThePicture() throws Exception {
        File picture = picture("Photo_1.jpg", Color.BLUE, 1_000_000L);
        Bitmap withoutLogo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        withoutLogo.eraseColor(Color.RED);
        // This is set before the build so the screen has it during setup; the test then expects
        // the watermark option to be visible.
        CrownEditor.finalBitmap = withoutLogo;
        ShareImageActivity activity = shareScreen(picture);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_water_lay).getVisibility());

        activity.findViewById(R.id.removewatermark).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        // watch_ad closes the offer, and the save runs behind a new progress dialog.
        offer.findViewById(R.id.watch_ad).performClick();
        assertFalse(offer.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());

        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        // A width of 20 and a red centre show the file now holds the editor bitmap, not the
        // 40-wide blue original.
        assertEquals(20, saved.getWidth());
        int pixel = saved.getPixel(10, 5);
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 50);
        assertEquals(20, activity.editedBitmap.getWidth());
    }

    @Test
    public void noThanksLeavesThePicture() throws Exception {
        File picture = picture("Photo_1.jpg", Color.BLUE, 1_000_000L);
        CrownEditor.finalBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ShareImageActivity activity = shareScreen(picture);
        activity.findViewById(R.id.removewatermark).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.no_thanks).performClick();
        // Idling lets any posted work run; the offer staying the latest dialog shows no progress
        // dialog followed it.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(offer.isShowing());
        assertEquals(offer, ShadowDialog.getLatestDialog());
        assertEquals(40, BitmapFactory.decodeFile(picture.getPath()).getWidth());
    }

    @Test
    public void targetedSharesNeedTheAppInstalled() throws Exception {
        File picture = picture("Photo_1.jpg", Color.BLUE, 1_000_000L);
        ShareImageActivity activity = shareScreen(picture);
        activity.findViewById(R.id.fb).performClick();
        // With none of the target packages present, each button only shows a toast and starts
        // nothing.
        assertEquals("Facebook not installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.whatsapp).performClick();
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for com.whatsapp makes the package manager report that
        // package as present.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        // The preview screen is built after the registration.
        Share_Image_Preview_Activity preview = previewScreen(picture);
        preview.findViewById(R.id.whatsapp).performClick();
        Intent share = nextStarted(preview);
        // The send intent is aimed at that package and carries the same FileProvider uri.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(preview, AUTHORITY, picture), stream);
        preview.findViewById(R.id.insta).performClick();
        // Instagram is still not installed, so its button still toasts.
        assertEquals("Instagram not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewBackReturnsToTheGallery() throws Exception {
        Share_Image_Preview_Activity preview = previewScreen(picture("Photo_1.jpg", Color.BLUE, 1_000_000L));
        preview.onBackPressed();
        Intent gallery = nextStarted(preview);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // CLEAR_TOP brings back an existing gallery screen instead of stacking a new one, and the
        // preview finishes.
        assertTrue((gallery.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(preview.isFinishing());
    }
}
