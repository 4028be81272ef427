/*
 * Drives CrownEditor under Robolectric. Each test writes a JPEG into emulated external storage,
 * starts the editor with that file's uri and waits for the background import to close its progress
 * dialog. It then taps thumbnails, tabs, handles and buttons, or sends touch events through the
 * window, and checks views, fields, dialogs, started intents, toasts and saved files. The helpers
 * share the main looper: waitFor idles it repeatedly so that work posted from worker threads
 * actually runs before the asserts.
 */
package belsatra.facechangermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.bralanor.Utils;
import app.bralanor.sticker.view.StickerView;
import app.bralanor.text.LabelTextView;
import app.bralanor.text.TextInfo;
import app.bralanor.text.TextStickerView;
import belsatra.facechangermaker.editormodule.OrientationActivity;
import belsatra.facechangermaker.editormodule.PhotoEditor;
import belsatra.facechangermaker.textmodule.TextActivity;

/** The sticker editor as MainActivity opens it: with the uri of the picked or taken photo. */
@RunWith(RobolectricTestRunner.class)
public class CrownEditorTest {

    /**
     * A solid-colour bitmap of w by h pixels, compressed at JPEG quality 90, so the tests can
     * check the sizes the editor derives from it.
     */
    private static byte[] jpeg(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * The editor receives a file uri into external storage; writing a second time under the same
     * name overwrites the file.
     */
    private static Uri write(String name, byte[] bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return Uri.fromFile(file);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 20 seconds and fails with "timed out" after that; each round
        // idles the main looper so that callbacks posted by background threads get to run.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs whatever was posted together with the change that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the import thread the editor started behind its progress dialog. */
    private static void waitForImport(CrownEditor editor) throws InterruptedException {
        // The progress dialog must be the latest dialog when this runs, so it has to be called
        // right after the action that shows it.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    private static CrownEditor open(Uri photo) throws InterruptedException {
        // setup() takes the activity to resume, which starts the import.
        CrownEditor editor = Robolectric.buildActivity(CrownEditor.class, new Intent().setData(photo)).setup().get();
        waitForImport(editor);
        return editor;
    }

    private static CrownEditor open() throws Exception {
        return open(write("photo.jpg", jpeg(400, 300)));
    }

    private static void tapThumbnail(RecyclerView recycler, int position) {
        // Idling first lets the RecyclerView lay out and bind, otherwise
        // findViewHolderForAdapterPosition can return null; idling afterwards runs work posted by
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the tab host's first child is the row of tabs; index counts tabs from 0.
     */
    private static void tapTab(View tabHost, int index) {
        ((ViewGroup) ((ViewGroup) tabHost).getChildAt(0)).getChildAt(index).performClick();
    }

    private static List<View> children(CrownEditor editor, Class<?> type) {
        // Only direct children of textStickerLayout are checked, in drawing order (index 0 at the
        // bottom), and isInstance also matches subclasses.
        List<View> found = new ArrayList<>();
        for (int i = 0; i < editor.textStickerLayout.getChildCount(); i++) {
            if (type.isInstance(editor.textStickerLayout.getChildAt(i))) {
                found.add(editor.textStickerLayout.getChildAt(i));
            }
        }
        return found;
    }

    /** A touch gesture at window coordinates, delivered as the screen delivers it. */
    private static void touch(Activity activity, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, with meta state 0; the event goes through the decor
        // view so hit testing matches a real touch.
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Window coordinates of a point given relative to the view's top-left corner. */
    private static float[] at(View view, float dx, float dy) {
        int[] location = new int[2];
        // Window coordinates are what dispatchTouchEvent on the decor view expects.
        view.getLocationInWindow(location);
        return new float[] {location[0] + dx, location[1] + dy};
    }

    private static void tap(Activity activity, float[] p) {
        // A tap is a down and an up at the same point, with no move in between.
        touch(activity, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(activity, MotionEvent.ACTION_UP, p[0], p[1]);
    }

    private static int handleOffset(View sticker) {
        // The test takes the sticker's left padding as the distance from its edges to the centres
        // of its corner handles.
        return sticker.getPaddingLeft();
    }

    @Test
    public void importShowsThePhotoFittedToTheScreen() throws Exception {
        CrownEditor editor = open();

        // The drawable is the editor's own bitmap, scaled to the width limit: for example, with a
        // maxWidth of 720, the 400x300 photo shows at 720 by round(300*720/400) = 540.
        Bitmap shown = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        assertSame(editor.editedBitmap, shown);
        assertEquals(editor.maxWidth, shown.getWidth());
        assertEquals(Math.round(300f * editor.maxWidth / 400), shown.getHeight());
        // The photo's layout takes exactly the bitmap's size.
        assertEquals(shown.getWidth(), editor.mainLayout.getWidth());
        assertEquals(shown.getHeight(), editor.mainLayout.getHeight());
        assertEquals(View.VISIBLE, editor.crownContainer.getVisibility());
        // The crown panel opens at start on the beard set.
        assertSame(editor.beardAdapter, editor.crownRecycler.getAdapter());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void anUnreadablePictureLeavesTheEditor() throws Exception {
        // With invalid data disallowed, Robolectric's BitmapFactory returns null for bytes that
        // are not an image, so the editor sees a failed decode.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        CrownEditor editor = open(write("broken.jpg", "not a picture".getBytes()));

        assertTrue(editor.isFinishing());
        assertNull(editor.mainImage.getDrawable());
    }

    @Test
    public void stickersFromTwoSetsArePlacedOnThePhoto() throws Exception {
        CrownEditor editor = open();

        // Position 0 of the opening set places beard1; tab 2 of the sticker panel switches to the
        // google set, where position 3 places google4.
        tapThumbnail(editor.crownRecycler, 0);
        editor.findViewById(R.id.btn_sticker).performClick();
        assertEquals(View.GONE, editor.crownContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.stickerContainer.getVisibility());
        tapTab(editor.stickerTabHost, 2);
        assertSame(editor.googleAdapter, editor.stickerRecycler.getAdapter());
        tapThumbnail(editor.stickerRecycler, 3);

        List<View> stickers = children(editor, StickerView.class);
        assertEquals(2, stickers.size());
        // Expected drawable for each sticker in the order they were added.
        int[] ids = {R.drawable.beard1, R.drawable.google4};
        for (int i = 0; i < 2; i++) {
            View sticker = stickers.get(i);
            View image = ((ViewGroup) sticker).getChildAt(0);
            assertEquals(ids[i], shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId());
            // A 140dp square in the middle of the photo.
            assertEquals(Utils.dpToPx(editor, 140), image.getWidth());
            // The sticker's centre sits within 1 px of the layout's horizontal middle.
            assertEquals(editor.textStickerLayout.getWidth() / 2f, sticker.getX() + sticker.getWidth() / 2f, 1f);
        }
    }

    @Test
    public void aTouchedStickerIsMovedAndMadeHalfTransparent() throws Exception {
        CrownEditor editor = open();
        tapThumbnail(editor.crownRecycler, 0);
        StickerView sticker = (StickerView) children(editor, StickerView.class).get(0);
        // Position before the drag; the sticker should then move by exactly the finger's offset.
        float x = sticker.getX(), y = sticker.getY();

        float[] p = at(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        touch(editor, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(editor, MotionEvent.ACTION_MOVE, p[0] + 30, p[1] - 20);
        touch(editor, MotionEvent.ACTION_UP, p[0] + 30, p[1] - 20);

        assertEquals(x + 30, sticker.getX(), 0.5f);
        assertEquals(y - 20, sticker.getY(), 0.5f);
        assertEquals(View.GONE, editor.crownContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.seekbarContainer.getVisibility());
        // The alpha seek bar appears at 255, full opacity, for the touched sticker.
        assertEquals(255, editor.alphaSeekBar.getProgress());

        editor.alphaSeekBar.setProgress(128);
        // The seek bar's value reaches the selected sticker through its listener.
        assertEquals(128, sticker.getAlphaProg());

        // Touching the bare photo drops the selection and the seek bar.
        float[] corner = at(editor.mainImage, 2, 2);
        // A down alone on bare photo is enough to deselect.
        touch(editor, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        assertEquals(View.GONE, editor.seekbarContainer.getVisibility());
    }

    @Test
    public void aSelectedStickersHandlesScaleRotateAndDeleteIt() throws Exception {
        CrownEditor editor = open();
        tapThumbnail(editor.crownRecycler, 0);
        StickerView sticker = (StickerView) children(editor, StickerView.class).get(0);
        int pad = handleOffset(sticker);
        int width = sticker.getWidth();
        // Tapping the centre selects the sticker; width serves for both coordinates because the
        // sticker starts square.
        tap(editor, at(sticker, width / 2f, width / 2f));
        float centreX = sticker.getX() + width / 2f;

        // Dragging the bottom-right handle halfway in towards the centre halves the sticker.
        float[] handle = at(sticker, width - pad, sticker.getHeight() - pad);
        float[] centre = at(sticker, width / 2f, sticker.getHeight() / 2f);
        // The midpoint between handle and centre halves the handle's distance, so the content
        // (width minus both paddings) should halve, e.g. 400 wide with pad 30: content 340 becomes
        // 170, width 230.
        float[] half = {(handle[0] + centre[0]) / 2, (handle[1] + centre[1]) / 2};
        touch(editor, MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        touch(editor, MotionEvent.ACTION_MOVE, half[0], half[1]);
        touch(editor, MotionEvent.ACTION_UP, half[0], half[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((width - 2 * pad) / 2f, sticker.getWidth() - 2 * pad, 2);
        // Scaling keeps the centre where it was, within 1 px.
        assertEquals(centreX, sticker.getX() + sticker.getWidth() / 2f, 1f);
        assertEquals(0f, sticker.getRotation(), 0.5f);

        // A quarter turn of the handle about the centre turns the sticker by 90 degrees.
        handle = at(sticker, sticker.getWidth() - pad, sticker.getHeight() - pad);
        centre = at(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        touch(editor, MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        // The handle's offset from the centre (dx, dy) is moved to (-dy, dx), a quarter turn
        // clockwise on screen where y grows downward, e.g. (100, 100) to (-100, 100).
        touch(editor, MotionEvent.ACTION_MOVE, centre[0] - (handle[1] - centre[1]), centre[1] + (handle[0] - centre[0]));
        touch(editor, MotionEvent.ACTION_UP, centre[0] - (handle[1] - centre[1]), centre[1] + (handle[0] - centre[0]));
        assertEquals(90f, sticker.getRotation(), 0.5f);

        // A new sticker shows its border at once, so its top-left handle deletes it.
        tapThumbnail(editor.crownRecycler, 1);
        View second = children(editor, StickerView.class).get(1);
        // Tapping the new sticker's top-left handle removes it right away, without selecting it
        // first.
        tap(editor, at(second, pad, pad));
        assertNull(second.getParent());
        // Only the first sticker is left; List equality here compares the views themselves.
        assertEquals(List.of(sticker), children(editor, StickerView.class));
        assertEquals(View.GONE, editor.seekbarContainer.getVisibility());
    }

    private static AlertDialog nameTag(CrownEditor editor, int type, String name) {
        // Opens the add-tag dialog, picks the tag type by its button, types the name and presses
        // OK; the returned name dialog is still showing when the name was rejected.
        editor.findViewById(R.id.add_tag).performClick();
        ShadowDialog.getLatestDialog().findViewById(type).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tag_name)).setText(name);
        dialog.findViewById(R.id.ok_palette).performClick();
        return dialog;
    }

    private static List<String> tagTexts(CrownEditor editor, int background) {
        List<String> texts = new ArrayList<>();
        for (View tag : children(editor, android.widget.RelativeLayout.class)) {
            for (int i = 0; i < ((ViewGroup) tag).getChildCount(); i++) {
                View child = ((ViewGroup) tag).getChildAt(i);
                // Tag types are told apart by the drawable resource their label's background was
                // created from.
                if (child instanceof LabelTextView && shadowOf(child.getBackground()).getCreatedFromResId() == background) {
                    texts.add(((TextView) child).getText().toString());
                }
            }
        }
        return texts;
    }

    @Test
    public void tagsAreAddedDraggedAndDeleted() throws Exception {
        CrownEditor editor = open();
        editor.findViewById(R.id.btn_tags).performClick();
        assertEquals(View.VISIBLE, editor.tagsContainer.getVisibility());
        assertEquals(View.GONE, editor.crownContainer.getVisibility());

        // label2 adds a ready-made tag with the tag2 text on the message background, before the
        // two named tags.
        editor.findViewById(R.id.label2).performClick();
        assertFalse(nameTag(editor, R.id.message, "Hi").isShowing());
        assertFalse(nameTag(editor, R.id.location, "Paris").isShowing());
        assertEquals(List.of(editor.getString(R.string.tag2), "Hi"), tagTexts(editor, R.drawable.message_bg));
        assertEquals(List.of("Paris"), tagTexts(editor, R.drawable.location_bg));

        editor.findViewById(R.id.btn_tags).performClick();
        // Two seconds of looper time let the panel's closing animation end before GONE is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, editor.tagsContainer.getVisibility());

        // Index 2 is the third tag added, "Paris".
        View tag = editor.textStickerLayout.getChildAt(2);
        float x = tag.getX();
        float[] p = at(tag, 10, 10);
        touch(editor, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(editor, MotionEvent.ACTION_MOVE, p[0] - 25, p[1]);
        touch(editor, MotionEvent.ACTION_UP, p[0] - 25, p[1]);
        assertEquals(x - 25, tag.getX(), 0.5f);

        // A single tap asks whether to delete the tag; cancel keeps it, delete removes it.
        tap(editor, at(tag, 10, 10));
        // Letting a second pass lets the delayed single-tap handling run before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.findViewById(R.id.cancel_tag).performClick();
        assertSame(editor.textStickerLayout, tag.getParent());
        tap(editor, at(tag, 10, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_tag).performClick();
        assertNull(tag.getParent());
        // Two tags remain out of the three.
        assertEquals(2, children(editor, android.widget.RelativeLayout.class).size());
    }

    @Test
    public void tagNamesMustHaveOneToTenCharacters() throws Exception {
        CrownEditor editor = open();
        editor.findViewById(R.id.btn_tags).performClick();

        // An empty name keeps the dialog open and sets the add_alert error on the field.
        AlertDialog empty = nameTag(editor, R.id.message, "");
        assertTrue(empty.isShowing());
        assertEquals(editor.getString(R.string.add_alert), ((EditText) empty.findViewById(R.id.tag_name)).getError());
        empty.findViewById(R.id.cancel_palette).performClick();
        assertFalse(empty.isShowing());

        // "Elevenchars" has 11 characters, one over the limit, so nothing is added.
        AlertDialog tooLong = nameTag(editor, R.id.location, "Elevenchars");
        assertTrue(tooLong.isShowing());
        assertEquals(editor.getString(R.string.limit_alert1), ((EditText) tooLong.findViewById(R.id.tag_name)).getError());
        assertEquals(0, editor.textStickerLayout.getChildCount());

        ((EditText) tooLong.findViewById(R.id.tag_name)).setText("Tenchars10");
        // Typing a 10-character name clears the error at once, before OK is pressed.
        assertNull(((EditText) tooLong.findViewById(R.id.tag_name)).getError());
        tooLong.findViewById(R.id.ok_palette).performClick();
        assertEquals(1, editor.textStickerLayout.getChildCount());
    }

    @Test
    public void aPhotoFromTheGalleryReplacesThePicture() throws Exception {
        CrownEditor editor = open();
        editor.findViewById(R.id.btn_camgal).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.gal).performClick();
        assertFalse(chooser.isShowing());

        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The pick is sent with request code 907, wrapped in a chooser whose EXTRA_INTENT carries
        // the ACTION_PICK intent.
        assertEquals(907, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A tall 200x400 picture is fitted by height, so its width becomes
        // round(200*maxHeight/400).
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(write("tall.jpg", jpeg(200, 400))));
        waitForImport(editor);

        assertEquals(editor.maxHeight, editor.mainLayout.getHeight());
        assertEquals(Math.round(200f * editor.maxHeight / 400), editor.mainLayout.getWidth());
        assertSame(editor.editedBitmap, ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap());
    }

    @Test
    public void anUnreadableReplacementKeepsThePhotoAndItsSticker() throws Exception {
        CrownEditor editor = open();
        tapThumbnail(editor.crownRecycler, 0);
        Bitmap photo = editor.editedBitmap;
        editor.findViewById(R.id.btn_camgal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gal).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // This file is never written, so the import of the replacement fails.
        Uri missing = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.jpg"));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(missing));
        waitForImport(editor);

        assertFalse(editor.isFinishing());
        // The previous bitmap object stays on screen and the placed sticker is kept.
        assertSame(photo, ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap());
        assertEquals(1, children(editor, StickerView.class).size());
    }

    @Test
    public void aPhotoFromTheCameraReplacesThePicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The controller is kept so the editor can be recreated while the camera is open.
        ActivityController<CrownEditor> controller = Robolectric.buildActivity(CrownEditor.class,
                new Intent().setData(write("photo.jpg", jpeg(400, 300)))).setup();
        CrownEditor editor = controller.get();
        waitForImport(editor);
        editor.findViewById(R.id.btn_camgal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cam).performClick();
        // Without the permissions the editor asks for them first.
        assertEquals(906, shadowOf(editor).getLastRequestedPermission().requestCode);
        // Without the permissions, what gets started is not the camera capture.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.btn_camgal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cam).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        // Once permissions are granted, the capture uses the same request code 906 and passes an
        // output uri.
        assertEquals(906, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);

        byte[] photo = jpeg(300, 300);
        // Reads of the output uri through the content resolver now return a 300x300 JPEG, as if
        // the camera had written it.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(photo));
        // The editor is recreated while the camera app is open.
        editor = controller.recreate().get();
        waitForImport(editor);
        // The capture writes to the output uri, so the result carries no data intent.
        editor.onActivityResult(906, Activity.RESULT_OK, null);
        waitForImport(editor);
        // The square photo comes out as maxWidth on both sides.
        assertEquals(editor.maxWidth, editor.editedBitmap.getWidth());
        assertEquals(editor.maxWidth, editor.editedBitmap.getHeight());
    }

    @Test
    public void doneSavesTheJpegAndOpensTheShareScreen() throws Exception {
        CrownEditor editor = open();
        tapThumbnail(editor.crownRecycler, 0);
        // Lower bound for the timestamp in the saved file's name.
        long before = System.currentTimeMillis();

        editor.findViewById(R.id.btn_done).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> !saving.isShowing());

        // The pictures folder under DCIM; it should hold exactly the one new file.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Kawaii Photo");
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("Photo_\\d+\\.jpg"));
        // Removing the non-digits leaves the number in the name, which should be a time in
        // milliseconds no earlier than the save started.
        assertTrue(Long.parseLong(name.replaceAll("\\D", "")) >= before);
        assertTrue(saved[0].length() > 0);
        assertEquals(editor.getString(R.string.saved) + " " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getPath(), share.getStringExtra("uri"));
        assertEquals("crown", share.getStringExtra("activity"));
        // The share screen's "remove watermark" gets the picture as drawn, without the logo.
        assertEquals(editor.mainLayout.getWidth(), CrownEditor.finalBitmap.getWidth());
        assertEquals(editor.mainLayout.getHeight(), CrownEditor.finalBitmap.getHeight());
        assertNull(editor.resultBitmap);

        // The saved JPEG is that picture with the logo in the bottom-right box, and nowhere else changed.
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap drawn = CrownEditor.finalBitmap;
        // The logo box is the size of logoLayout, pushed into the bottom-right corner.
        int left = drawn.getWidth() - editor.logoLayout.getWidth();
        int top = drawn.getHeight() - editor.logoLayout.getHeight();
        int changedInBox = 0, outMax = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                int a = jpeg.getPixel(x, y), b = drawn.getPixel(x, y);
                int diff = Math.max(Math.abs(Color.red(a) - Color.red(b)), Math.max(
                        Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))));
                if (x >= left && y >= top) {
                    // Inside the box, a channel off by more than 60 counts as changed by the logo.
                    if (diff > 60) changedInBox++;
                } else if (x < left - 8 || y < top - 8) {
                    outMax = Math.max(outMax, diff);
                }
            }
        }
        assertTrue(changedInBox > 0);
        assertTrue("JPEG error " + outMax, outMax <= 32);   // 8 px off the box: past the JPEG blocks it touches
    }

    @Test
    public void aFailedSaveSaysSoAndKeepsTheEditor() throws Exception {
        CrownEditor editor = open();
        // A file stands where the pictures' folder should be, so no picture can be written.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // createNewFile returns true only if nothing by that name existed, so the folder cannot be
        // created afterwards.
        assertTrue(new File(dcim, "Kawaii Photo").createNewFile());

        editor.findViewById(R.id.btn_done).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> !saving.isShowing());
        assertEquals(editor.getString(R.string.error_while_saving), ShadowToast.getTextOfLatestToast());
        // No share screen is started after the failure.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backClosesAnOpenPanelBeforeLeaving() throws Exception {
        CrownEditor editor = open();
        // The first back closes the crown panel that is open at start.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.crownContainer.getVisibility());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.btn_tags).performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.tagsContainer.getVisibility());
        assertFalse(editor.isFinishing());

        // With no panel open, back finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    private static Bundle textResult(Bundle sent, String text) {
        // Starts from the extras that were sent and overrides the text, font, colour and
        // background, as a TextActivity result would.
        Bundle result = new Bundle(sent);
        result.putString("text", text);
        result.putString("fontName", "Roboto-Medium.ttf");
        result.putInt("tColor", Color.YELLOW);
        result.putString("bgDrawable", "btxt3");
        return result;
    }

    @Test
    public void aTextComesBackAsATextStickerAndIsEditedInPlace() throws Exception {
        CrownEditor editor = open();
        editor.findViewById(R.id.btn_text).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(9082, open.requestCode);
        assertEquals(TextActivity.class.getName(), open.intent.getComponent().getClassName());
        Bundle sent = open.intent.getExtras();
        // TextActivity is sent 14 extras, with a starting width of 200 dp.
        assertEquals(14, sent.size());
        assertEquals("0", sent.getString("bgDrawable"));
        assertEquals(Utils.dpToPx(editor, 200), sent.getInt("wi"));

        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtras(textResult(sent, "Hello")));
        shadowOf(Looper.getMainLooper()).idle();
        TextStickerView text = (TextStickerView) children(editor, TextStickerView.class).get(0);
        TextInfo info = text.getTextInfo();
        assertEquals("Hello", info.text);
        assertEquals(Color.YELLOW, info.textColor);
        assertEquals("btxt3", info.bgDrawable);
        // The sticker's stored x position equals the X that was sent, within half a pixel.
        assertEquals(sent.getInt("X"), info.xPos, 0.5f);
        assertEquals(sent.getInt("wi"), info.width);
        TextView shown = (TextView) text.getChildAt(0);
        assertEquals("Hello", shown.getText().toString());
        assertEquals(Color.YELLOW, shown.getCurrentTextColor());
        // The text background's paint alpha is expected to be 125.
        assertEquals(125, ((BitmapDrawable) shown.getBackground()).getPaint().getAlpha());

        // A sticker added later lies on top. Touching the text selects it and brings it to the
        // front; its edit handle reopens TextActivity.
        tapThumbnail(editor.crownRecycler, 0);
        int pad = handleOffset(text);
        // The touch lands just inside the left padding at mid height, clear of the corner handles,
        // and drags by 10 px on each axis.
        float[] p = at(text, pad + 5, text.getHeight() / 2f);
        touch(editor, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(editor, MotionEvent.ACTION_MOVE, p[0] + 10, p[1] + 10);
        touch(editor, MotionEvent.ACTION_UP, p[0] + 10, p[1] + 10);
        // The last child is drawn on top.
        assertSame(text, editor.textStickerLayout.getChildAt(editor.textStickerLayout.getChildCount() - 1));
        // The top-right handle reopens TextActivity.
        tap(editor, at(text, text.getWidth() - pad, pad));

        ShadowActivity.IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(9082, edit.requestCode);
        Bundle current = edit.intent.getExtras();
        assertEquals(14, current.size());
        assertEquals("Hello", current.getString("text"));
        assertEquals("btxt3", current.getString("bgDrawable"));
        // The extras reflect the 10 px drag.
        assertEquals(sent.getInt("X") + 10, current.getInt("X"));
        assertEquals(sent.getInt("Y") + 10, current.getInt("Y"));

        int count = editor.textStickerLayout.getChildCount();
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtras(textResult(current, "Bye")));
        // An edit updates the same view in place: the child count is unchanged.
        assertEquals(count, editor.textStickerLayout.getChildCount());
        assertEquals("Bye", text.getTextInfo().text);
        assertEquals("Bye", shown.getText().toString());
        assertEquals(sent.getInt("X") + 10, text.getTextInfo().xPos, 0.5f);

        // A cancelled edit leaves the text as it was, and the next text is a new one.
        tap(editor, at(text, text.getWidth() - pad, pad));
        edit = shadowOf(editor).getNextStartedActivityForResult();
        // A cancelled edit returns no data intent.
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        editor.findViewById(R.id.btn_text).performClick();
        open = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtras(textResult(open.intent.getExtras(), "New")));
        // The next text opened from the button is added as a second sticker.
        assertEquals(2, children(editor, TextStickerView.class).size());
        assertEquals("Bye", text.getTextInfo().text);
    }

    @Test
    public void thePhotoEditorsResultIsShownInTheEditor() throws Exception {
        CrownEditor editor = open();
        Bitmap before = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        // The 400x300 photo starts out landscape.
        assertTrue(before.getWidth() > before.getHeight());
        editor.findViewById(R.id.btn_editor).performClick();
        ShadowActivity.IntentForResult start = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(9095, start.requestCode);
        // Robolectric only records started activities, so PhotoEditor is built by hand from the
        // captured intent, and OrientationActivity the same way.
        PhotoEditor photoEditor = Robolectric.buildActivity(PhotoEditor.class, start.intent).setup().get();

        photoEditor.findViewById(R.id.btn_orientation).performClick();
        OrientationActivity rotate = Robolectric.buildActivity(OrientationActivity.class,
                shadowOf(photoEditor).getNextStartedActivity()).setup().get();
        rotate.findViewById(R.id.leftrotate).performClick();
        rotate.findViewById(R.id.done).performClick();
        photoEditor.findViewById(R.id.done).performClick();

        // PhotoEditor's result code and intent are handed back to the editor by hand.
        shadowOf(editor).receiveResult(start.intent, shadowOf(photoEditor).getResultCode(), shadowOf(photoEditor).getResultIntent());
        Bitmap shown = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        // After the left rotation the picture is portrait, and the layout's width follows it.
        assertTrue(shown.getHeight() > shown.getWidth());
        assertEquals(shown.getWidth(), editor.mainLayout.getLayoutParams().width);
    }
}
