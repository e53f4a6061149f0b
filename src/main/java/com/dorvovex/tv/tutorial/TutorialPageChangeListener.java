/*
 * Dismisses the tutorial when the user keeps dragging on the last page, tracking the latest scroll
 * state for that test.
 */
package com.dorvovex.tv.tutorial;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {

    final TutorialFragment fragment;
    final PagerAdapter adapter;
    private int scrollState;
    private boolean finishRequested;

    TutorialPageChangeListener(TutorialFragment fragment, PagerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
        // -1 matches no ViewPager state, so nothing is dismissed before the first scroll state
        // change arrives.
        scrollState = -1;
        finishRequested = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With 4 pages, position 3 with offset 0 while dragging means a drag past the end. The
        // flag makes dismiss run only once, even though this callback repeats.
        if ((position == adapter.getCount() - 1) &&
                (positionOffset == 0) &&
                (scrollState == ViewPager.SCROLL_STATE_DRAGGING)) {
            if (!finishRequested) {
                finishRequested = true;
                fragment.dismiss();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

}
