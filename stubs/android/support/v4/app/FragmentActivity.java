/*
 * Stand-in for the support library's FragmentActivity, which Glide 3 tests a context against
 * before it falls back to the framework Activity; no activity of the app is one.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
