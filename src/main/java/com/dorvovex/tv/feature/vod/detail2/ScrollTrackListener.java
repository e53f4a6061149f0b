/*
 * Scroll listener on the episode list that shows or hides the shared navigation bar by scroll
 * direction and records the list's vertical offset for the title fade.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.support.v7.widget.RecyclerView;

import com.dorvovex.tv.feature.navigation.NavigationBarController;

class ScrollTrackListener extends RecyclerView.OnScrollListener {

    final VodSeriesDetailFragment fragment;

    ScrollTrackListener(VodSeriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward motion hides the bar; a zero or upward delta shows it.
        if (dy > 0) {
            NavigationBarController.getInstance().hideNavigationBar();
        } else {
            NavigationBarController.getInstance().showNavigationBar();
        }
        fragment.scrollOffset = recyclerView.computeVerticalScrollOffset();
    }
}
