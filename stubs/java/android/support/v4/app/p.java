// Stand-in for the support library's FragmentActivity under its shortened name; everything is in FragmentActivity.
package android.support.v4.app;

public class p extends FragmentActivity {
}
