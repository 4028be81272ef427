/*
 * Robolectric tests for the home screen, MainActivity. The start helper grants the listed
 * permissions on the application before the activity is built, so each test decides what the
 * screen finds when it resumes. Button clicks are followed by reading started intents, or intents
 * started for a result, from the activity shadow. Dialog buttons are clicked through click(),
 * which then idles the main looper so posted work runs. The tests cover the photo pick, camera
 * capture across recreation, the camera permission request, gallery and link buttons, the rate and
 * exit dialogs, and the storage permission request with its rationale dialog.
 */
package belsatra.facechangermaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.bralanor.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application whose shadow grants permissions and controls whether unresolved intents
     * fail.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity start(String... granted) {
        // Grants are made before the build so onCreate and onResume already see them; any
        // permission not listed stays denied.
        shadowOf(app).grantPermissions(granted);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs work posted to the main looper, such as a dialog opened from another
        // dialog's button, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPhotoOpensTheEditor() {
        MainActivity activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.gallery).performClick();
        // The gallery button starts a chooser for a result; the actual pick intent is wrapped
        // inside it as EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(907, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The result is matched to the intent that was started, so the chooser intent is passed
        // here, not the inner pick intent.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = nextStarted(activity);
        assertEquals(CrownEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getData());
    }

    @Test
    public void cancelledOrEmptyPickOpensNothing() {
        MainActivity activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.gallery).performClick();
        // This also takes the chooser off the started list, so the null check below sees only what
        // the results start.
        Intent chooser = nextStarted(activity);
        // Both a cancelled result and an OK result with no data must start nothing.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertNull(nextStarted(activity));
    }

    @Test
    public void cameraPhotoOpensTheEditor() {
        // All three permissions are granted so the camera button goes straight to capture instead
        // of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(906, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri handed to the camera is the one held in cameraImageUri.
        assertEquals(activity.cameraImageUri, output);

        // The home screen is recreated while the camera app is open.
        activity = controller.recreate().get();
        activity.onActivityResult(906, Activity.RESULT_OK, null);
        Intent editor = nextStarted(activity);
        assertEquals(CrownEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(output, editor.getData());
    }

    @Test
    public void cameraWithoutPermissionsOnlyAsksForThem() {
        // READ_EXTERNAL_STORAGE is withheld; the request below still lists CAMERA even though it
        // is granted.
        MainActivity activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(906, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // Under Robolectric, requestPermissions starts this system intent; the null that follows
        // shows no capture intent was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(activity).getAction());
        assertNull(nextStarted(activity));
    }

    @Test
    public void myPicsOpensTheGallery() {
        MainActivity activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_mypics).performClick();
        assertEquals(GalleryActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void rateDialogsOpenTheStorePages() {
        MainActivity activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_rate).performClick();
        // The positive button of the rate dialog opens the app's store page, named by its package.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=belsatra.facechangermaker"),
                nextStarted(activity).getData());

        // "No" leads to the suggestion dialog, whose "Yes" opens AppInfo.appUrl ...
        activity.findViewById(R.id.btn_rate).performClick();
        // The negative button opens a second dialog; click() idles first, so that dialog is the
        // latest one when it is read.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog suggestion = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.sugg_msg), shadowOf(suggestion).getMessage().toString());
        click(suggestion, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse(AppInfo.appUrl), nextStarted(activity).getData());

        // ... or, with no market app, a toast
        shadowOf(app).checkActivities(true);
        // checkActivities is now set, so starting an intent nothing resolves throws
        // ActivityNotFoundException, and the screen shows the toast instead.
        activity.findViewById(R.id.btn_rate).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The expected text includes its leading space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndMenuLinks() {
        MainActivity activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.shareapp).performClick();
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text and url are joined with no separator, unlike the share screen, which puts a
        // space between them.
        assertEquals(AppInfo.shareText + AppInfo.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        // clickMenuItem runs the activity's options-item handling for moreapp.
        shadowOf(activity).clickMenuItem(R.id.moreapp);
        assertEquals(Uri.parse(AppInfo.developerUrl), nextStarted(activity).getData());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Back does not finish the screen; it opens a dialog.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the app url rather than exiting.
        assertEquals(Uri.parse(AppInfo.appUrl), nextStarted(activity).getData());

        activity.onBackPressed();
        // The negative button is the one that finishes.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingStoragePermissionIsAskedForOnResume() {
        // With no permissions at all, the first resume requests WRITE_EXTERNAL_STORAGE alone.
        MainActivity plain = start();
        ShadowActivity.PermissionsRequest request = shadowOf(plain).getLastRequestedPermission();
        assertEquals(922, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // refused for good, the request returns at once and the screen resumes: it is not asked again
        Intent ask = nextStarted(plain);
        // The result intent carries the permission names and a denied result in the extras the
        // platform uses, so the screen's permission callback sees a refusal.
        shadowOf(plain).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        // With no rationale flag set, resuming again starts nothing new.
        plain.onResume();
        assertNull(nextStarted(plain));

        // once refused, a dialog explains first: OK asks for storage and camera, Exit closes
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // With the rationale flag set, a fresh screen shows the explanation dialog instead of
        // requesting at once.
        MainActivity activity = start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(922, request.requestCode);
        // After OK, the request covers both storage and camera.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                request.requestedPermissions);
        // Resuming again shows the dialog again; its negative button finishes the screen.
        activity.onResume();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
