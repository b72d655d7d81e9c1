// Stand-in for the support library's FragmentActivity (not served), named by Glide 3.7.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
