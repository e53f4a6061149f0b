// Stand-in for the support library's FragmentTransaction under its shortened name; hands on to the platform android.app.FragmentTransaction.
package android.support.v4.app;

/** a(String) add to the back stack, a(int, Fragment) add, a(int, int) custom animations; the rest is in FragmentTransaction. */
public class H extends FragmentTransaction {
    H(android.app.FragmentTransaction ft) { super(ft); }

    public H a(String name) { ft.addToBackStack(name); return this; }
    public H a(int containerId, Fragment fragment) { ft.add(containerId, fragment); return this; }
    public H a(int enter, int exit) { ft.setCustomAnimations(enter, exit); return this; }
}
