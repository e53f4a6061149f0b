// Stand-in for the support library's PagerAdapter; the pages a ViewPager asks for, each an object that maps to one of its child views.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();
    public abstract boolean isViewFromObject(View view, Object object);

    /** Adds the page's view to the container (directly or through a fragment) and returns its object. */
    public Object instantiateItem(ViewGroup container, int position) { throw new UnsupportedOperationException("instantiateItem"); }
    public void destroyItem(ViewGroup container, int position, Object object) { throw new UnsupportedOperationException("destroyItem"); }
}
