// Stand-in for the support library's Fragment under its shortened name; everything is in Fragment.
package android.support.v4.app;

public class m extends Fragment {
}
