/*
 * Robolectric tests for the gallery screen, driven through the same files a user would see. Each
 * test first empties the shared storage root through ShareScreensTest, then writes plain-coloured
 * JPEGs with chosen modification times into the "Kawaii Photo" folder. It then builds
 * GalleryActivity and checks its photoUris list, its grid adapter and the visibility of the
 * no-pictures text. Long-press actions go through choose, which fires the grid's long-click
 * listener directly and clicks a button in the dialog that opens. Delete results are checked both
 * on disk and through toasts.
 */
package belsatra.facechangermaker;

import static belsatra.facechangermaker.ShareScreensTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Before
    public void setUp() throws IOException {
        // This must run before each test so pictures from earlier tests do not show up in the
        // grid; it also sets the storage root that picture() writes into.
        ShareScreensTest.emptyStorage();
    }

    private static GalleryActivity open() {
        // setup() drives create, start and resume, so the grid is already filled when a test reads
        // it.
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    private static GridView grid(GalleryActivity activity) {
        return activity.findViewById(R.id.gallery_grid);
    }

    private static int noPicsText(GalleryActivity activity) {
        return activity.findViewById(R.id.txt_nopics).getVisibility();
    }

    /** Long-presses a grid item and picks an option of the dialog that opens. */
    private static Dialog choose(GalleryActivity activity, int position, int option) {
        GridView grid = grid(activity);
        // The listener is called directly, which skips touch handling; the item view is passed as
        // null and the position doubles as the row id.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        // The latest dialog is the one this long-press opened, so option must be a view id inside
        // its layout; otherwise findViewById returns null and performClick throws a
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        return dialog;
    }

    @Test
    public void listsSavedPicturesNewestFirst() throws Exception {
        // Names no other test loads: Glide keeps its jobs and caches from test to test.
        File older = picture("Photo_4.jpg", Color.RED, 1_000_000L);
        File newer = picture("Photo_5.jpg", Color.BLUE, 2_000_000L);
        // This is a .png; the expected count of 3 below, out of four files written, shows it is
        // left out of the list.
        picture("Photo_6.png", Color.GREEN, 3_000_000L);
        File twin = picture("Photo_7.jpg", Color.RED, 1_000_000L);   // saved in the same second as older
        GalleryActivity activity = open();

        assertEquals(View.GONE, noPicsText(activity));
        assertEquals(3, activity.photoUris.size());
        assertEquals(Uri.fromFile(newer), activity.photoUris.get(0));
        // containsAll is used because older and twin have equal times, so their order relative to
        // each other is not asserted.
        assertTrue(activity.photoUris.containsAll(Arrays.asList(Uri.fromFile(older), Uri.fromFile(twin))));
        // The first cell shows the newest picture (blue), not the grey no_image placeholder.
        ImageView thumbnail = grid(activity).getChildAt(0).findViewById(R.id.thumbnail_image);
        Bitmap shown = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // The drawable is drawn again on every poll because the thumbnail loads in the background
        // and replaces the placeholder only when it finishes.
        ShareScreensTest.waitUntil(() -> {
            thumbnail.getDrawable().setBounds(0, 0, 10, 10);
            thumbnail.getDrawable().draw(new Canvas(shown));
            // Pixel (5,5) is the centre of the 10x10 render; strong blue with little red rules out
            // both the grey placeholder and the red pictures.
            return Color.blue(shown.getPixel(5, 5)) > 200 && Color.red(shown.getPixel(5, 5)) < 50;
        });
    }

    @Test
    public void emptyFolderShowsTheNoPicturesText() {
        // The folder exists but is empty, so this covers an empty listing rather than a missing
        // folder.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Kawaii Photo").mkdirs();
        GalleryActivity activity = open();
        assertEquals(View.VISIBLE, noPicsText(activity));
        assertEquals(0, grid(activity).getAdapter().getCount());
    }

    @Test
    public void tapOrOpenShowsThePreview() throws Exception {
        File picture = picture("Photo_1.jpg", Color.RED, 1_000_000L);
        GalleryActivity activity = open();
        grid(activity).performItemClick(null, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Share_Image_Preview_Activity.class.getName(), preview.getComponent().getClassName());
        // The path string is passed, not a Uri.
        assertEquals(picture.getPath(), preview.getStringExtra("uri"));
        assertEquals("gallery", preview.getStringExtra("activity"));

        // Long-press followed by the open option must lead to the same preview and close the
        // dialog.
        Dialog dialog = choose(activity, 0, R.id.open);
        preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(picture.getPath(), preview.getStringExtra("uri"));
        assertFalse(dialog.isShowing());

        assertFalse(choose(activity, 0, R.id.cancel).isShowing());
        assertTrue(picture.exists());
    }

    @Test
    public void deleteRemovesThePictureFromDiskAndGrid() throws Exception {
        File older = picture("Photo_1.jpg", Color.RED, 1_000_000L);
        File newer = picture("Photo_2.jpg", Color.BLUE, 2_000_000L);
        GalleryActivity activity = open();

        // Position 0 is newer, the blue picture with the later time, because of newest-first
        // order, so older is what remains.
        choose(activity, 0, R.id.delete);
        assertFalse(newer.exists());
        assertEquals(Collections.singletonList(Uri.fromFile(older)), activity.photoUris);
        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals(View.GONE, noPicsText(activity));
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());

        // Deleting the last picture empties the grid and brings the no-pictures text back.
        assertFalse(choose(activity, 0, R.id.delete).isShowing());
        assertFalse(older.exists());
        assertEquals(0, grid(activity).getAdapter().getCount());
        assertEquals(View.VISIBLE, noPicsText(activity));
    }

    @Test
    public void failedDeleteKeepsTheItemAndSaysSo() throws Exception {
        File gone = picture("Photo_1.jpg", Color.RED, 1_000_000L);
        File stuck = picture("Photo_2.jpg", Color.BLUE, 2_000_000L);
        GalleryActivity activity = open();
        // one file vanished behind the gallery's back, the other became a folder that can't be deleted
        gone.delete();
        stuck.delete();
        new File(stuck, "inside").mkdirs();

        // Position 0 is stuck, the newer one, and position 1 is gone; both deletes fail.
        choose(activity, 0, R.id.delete);
        choose(activity, 1, R.id.delete);
        assertEquals(2, grid(activity).getAdapter().getCount());
        // Two toasts, one for each failed delete, and none saying deleted.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.del_error_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(stuck.exists());
    }
}
