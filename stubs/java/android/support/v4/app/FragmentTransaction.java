// Stand-in for the support library's FragmentTransaction; hands on to the platform android.app.FragmentTransaction.
package android.support.v4.app;

/** a() commit, b() commit allowing state loss, b(int, Fragment[, String]) replace, a(Fragment) attach, b(Fragment) detach, c(Fragment) remove. */
public class FragmentTransaction {
    final android.app.FragmentTransaction ft;

    FragmentTransaction(android.app.FragmentTransaction ft) { this.ft = ft; }

    public FragmentTransaction addToBackStack(String name) { ft.addToBackStack(name); return this; }
    public FragmentTransaction b(int containerId, Fragment fragment, String tag) { ft.replace(containerId, fragment, tag); return this; }
    public FragmentTransaction b(int containerId, Fragment fragment) { ft.replace(containerId, fragment); return this; }
    public FragmentTransaction a(Fragment fragment) { ft.attach(fragment); return this; }
    public FragmentTransaction b(Fragment fragment) { ft.detach(fragment); return this; }
    public FragmentTransaction c(Fragment fragment) { ft.remove(fragment); return this; }
    public int a() { return ft.commit(); }
    public int b() { return ft.commitAllowingStateLoss(); }
}
