// Stand-in for the support library's FragmentActivity; hands on to the platform android.app.Activity and its fragment manager.
package android.support.v4.app;

/** k() and getSupportFragmentManager() give the activity's fragment manager. */
public class FragmentActivity extends android.app.Activity {
    private t fragments;

    public t k() {
        if (fragments == null) fragments = new t(getFragmentManager());
        return fragments;
    }

    public t getSupportFragmentManager() { return k(); }

    /** As the support library does: back pops the fragment back stack first, and only an empty one leaves the activity. */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().isStateSaved() || !getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }
}
