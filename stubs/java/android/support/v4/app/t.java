// Stand-in for the support library's FragmentManager under its shortened name; hands on to the platform android.app.FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/**
 * a() begin a transaction, a(String) by tag, a(int) by id, b() back-stack size, b(int) entry, e() pop,
 * c() the active fragments as the support library lists them (detached ones too, as ra() and za() tell
 * them apart), the added ones last in their order, so the last is the top one.
 */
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
        List<android.app.Fragment> fragments = new ArrayList<>();
        try {
            java.lang.reflect.Field field = fm.getClass().getDeclaredField("mActive");
            field.setAccessible(true);
            android.util.SparseArray<?> active = (android.util.SparseArray<?>) field.get(fm);
            for (int i = 0; active != null && i < active.size(); i++) {
                android.app.Fragment f = (android.app.Fragment) active.valueAt(i);
                if (f != null && !f.isAdded()) fragments.add(f);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fragments.addAll(fm.getFragments());
        for (android.app.Fragment f : fragments) {
            if (f instanceof m) result.add((m) f);
        }
        return result;
    }
}
