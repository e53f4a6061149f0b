// Stand-in for the support library's FragmentPagerAdapter (shortened name); puts its pages into the pager through the platform fragment manager.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

/** a() page count, c(int) page fragment. A page is attached while the pager shows it and detached after. */
public abstract class G extends android.support.v4.view.PagerAdapter {
    private final FragmentManager manager;

    public G(FragmentManager manager) { this.manager = manager; }

    public abstract int a();

    public abstract Fragment c(int position);

    public int getCount() { return a(); }

    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment page = manager.fm.findFragmentByTag(tag);
        if (page != null) {
            manager.fm.beginTransaction().attach(page).commitNowAllowingStateLoss();
        } else {
            page = c(position);
            manager.fm.beginTransaction().add(container.getId(), page, tag).commitNowAllowingStateLoss();
        }
        return page;
    }

    public void destroyItem(ViewGroup container, int position, Object page) {
        manager.fm.beginTransaction().detach((android.app.Fragment) page).commitNowAllowingStateLoss();
    }

    public boolean isViewFromObject(View view, Object page) { return ((android.app.Fragment) page).getView() == view; }
}
