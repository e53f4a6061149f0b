/*
 * Ties scrolling of the guide list to data loading and to the navigation bar. Data for the
 * selected day is requested only when scrolling stops. The scroll direction, kept in the
 * fragment's lastScrollDelta, decides whether the bar hides or shows.
 */
package com.dorvovex.tv.guide2;

import android.support.v7.widget.RecyclerView;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.navigation.NavigationBarController;

class GuideScrollListener extends RecyclerView.OnScrollListener {
    final TvGuideFragment fragment;

    GuideScrollListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Logger.log(TvGuideFragment.TAG, "state: " + newState);
        // Loading on idle requests the range loadData reads from the layout manager where the list
        // settled. Resetting lastScrollDelta to 0 means the next nonzero move under 10 is ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.fragment.loadDate(this.fragment.timeline.getSelectedDate());
            this.fragment.lastScrollDelta = 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Small movements against the current scroll direction are ignored
        if (Math.abs(dy) >= 10 || Integer.signum(this.fragment.lastScrollDelta) == Integer.signum(dy)) {
            // Example: after an accepted move of 12, a move of -4 is dropped, while -15 is stored
            // and shows the bar.
            this.fragment.lastScrollDelta = dy;
            // Scrolling toward the end of the list hides the bar; any other accepted move,
            // including 0, shows it.
            if (dy > 0) {
                NavigationBarController.getInstance().hideNavigationBar();
            } else {
                NavigationBarController.getInstance().showNavigationBar();
            }

        }
    }
}
