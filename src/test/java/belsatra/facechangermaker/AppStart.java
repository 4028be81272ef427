/*
 * Finds the activity that answers a MAIN/LAUNCHER intent for the app's own package, brings it up
 * to resume under Robolectric, prints its class name and title, then walks its window's view tree
 * and prints each visible view that has an app id or some text, indented two spaces per level.
 * main runs this class through JUnit so it can be started as a plain program.
 */
package belsatra.facechangermaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's launcher activity on the host under Robolectric and prints what its first screen shows. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // The process exits with 0 when the run succeeded and 1 otherwise.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if the package declares no launcher activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its first screen is
        // laid out before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Returning here skips an invisible view together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids from the app's own package get a name; View.NO_ID (-1) and framework ids give
        // null.
        String id = view.getId() > 0 && "belsatra.facechangermaker".equals(view.getResources().getResourcePackageName(view.getId()))
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        // A view without an id or text prints nothing, but its children are still visited, one
        // indent level deeper.
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
