// Stand-in for the support library's DialogFragment under its shortened name; everything is in DialogFragment.
package android.support.v4.app;

public class i extends DialogFragment {
}
