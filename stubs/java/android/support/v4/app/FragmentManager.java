// Stand-in for the support library's FragmentManager; hands on to the platform android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) { this.fm = fm; }

    public Fragment findFragmentByTag(String tag) { return (Fragment) fm.findFragmentByTag(tag); }
}
