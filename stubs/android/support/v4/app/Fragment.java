/*
 * Stand-in for the support library's Fragment, which Glide 3's API names beside the framework
 * types (Glide.with overloads); no registry here serves that library and the app uses none.
 */
package android.support.v4.app;

public class Fragment {
}
