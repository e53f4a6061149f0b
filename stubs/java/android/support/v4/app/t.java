// Stand-in for the support library's FragmentManager under its shortened name; hands on to the platform android.app.FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/** a() begin a transaction, a(String) by tag, a(int) by id, b() back-stack size, b(int) entry, c() added fragments, e() pop. */
public class t extends FragmentManager {
    t(android.app.FragmentManager fm) { super(fm); }

    public H a() { return new H(fm.beginTransaction()); }
    public m a(String tag) { return (m) fm.findFragmentByTag(tag); }
    public m a(int id) { return (m) fm.findFragmentById(id); }
    public int b() { return fm.getBackStackEntryCount(); }
    public android.app.FragmentManager.BackStackEntry b(int index) { return fm.getBackStackEntryAt(index); }
    public void e() { fm.popBackStack(); }

    public List<m> c() {
        List<m> result = new ArrayList<>();
        for (android.app.Fragment f : fm.getFragments()) {
            if (f instanceof m) result.add((m) f);
        }
        return result;
    }
}
