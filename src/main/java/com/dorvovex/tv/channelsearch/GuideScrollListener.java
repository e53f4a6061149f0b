/*
 * Hides the navigation bar while the guide list scrolls down and shows it while the list scrolls
 * up. The fragment's scrollDy field holds the last registered direction and is reset to 0 when
 * scrolling stops.
 */
package com.dorvovex.tv.channelsearch;

import android.support.v7.widget.RecyclerView;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.navigation.NavigationBarController;

class GuideScrollListener extends RecyclerView.OnScrollListener {
    final TvGuideFragment fragment;

    GuideScrollListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        Logger.log(TvGuideFragment.TAG, "state: " + state);

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // reset dy on idle mode
            fragment.scrollDy = 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // filter subtle diffs - only register significant changes
        // or prevent early state flipping when moving in the same direction
        if (Math.abs(dy) < 10 && Integer.signum(fragment.scrollDy) != Integer.signum(dy)) {
            return;
        }

        fragment.scrollDy = dy;

        // A dy of 0 that gets past the filter counts as upward and shows the bar.
        if (dy > 0) {
            NavigationBarController.getInstance().hideNavigationBar();
        } else {
            NavigationBarController.getInstance().showNavigationBar();
        }
    }
}
