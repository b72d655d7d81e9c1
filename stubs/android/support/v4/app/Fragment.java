// Stand-in for the support library's Fragment (not served), named by Glide 3.7.
package android.support.v4.app;

public class Fragment {
}
