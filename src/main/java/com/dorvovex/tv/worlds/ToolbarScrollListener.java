/*
 * Resizes the worlds header as the scroll container moves. Each event turns the change in scrollY
 * since the previous event into a delta and lets WorldsFragment.updateToolbarOnScroll restyle the
 * header. A positive delta shrinks the toolbar toward minToolbarHeight. A negative delta grows it
 * toward maxToolbarHeight, but only while the tab strip's bottom is above the banner list's
 * visible top.
 */
package com.dorvovex.tv.worlds;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvovex.tv2.R;

class ToolbarScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final WorldsFragment worldsFragment;
    int lastScrollY = 0;

    ToolbarScrollListener(WorldsFragment worldsFragment) {
        this.worldsFragment = worldsFragment;
    }

    @Override
    public void onScrollChanged() {
        int scrollDelta = worldsFragment.viewHolder.getScrollContainer().getScrollY() - lastScrollY;
        adjustToolbarHeight(scrollDelta);
        lastScrollY = worldsFragment.viewHolder.getScrollContainer().getScrollY();
    }

    private void adjustToolbarHeight(int scrollDelta) {
        final ViewGroup.LayoutParams layoutParams = worldsFragment.viewHolder.getToolbar().getLayoutParams();
        // Example: height 300 and scrollY going from 100 to 140 give delta 40 and newHeight 260.
        // With a 200 minimum the toolbar becomes 260, and a further delta of 80 stops it at 200.
        final int newHeight = layoutParams.height - scrollDelta;
        final int contentTop = worldsFragment.viewHolder.getBannerList().getTop() - worldsFragment.viewHolder.getScrollContainer().getScrollY();

        // This runs before the early returns, so the fading happens on every scroll event.
        worldsFragment.updateToolbarOnScroll();

        if (scrollDelta == 0) {
            return;
        }

        if (scrollDelta > 0) {
            layoutParams.height = Math.max(worldsFragment.minToolbarHeight, newHeight);
        } else {
            if (worldsFragment.viewHolder.getTabView().getBottom() < contentTop) {
                layoutParams.height = Math.min(worldsFragment.maxToolbarHeight, newHeight);

                if (layoutParams.height >= worldsFragment.maxToolbarHeight) {
                    worldsFragment.viewHolder.getToolbar().setBackgroundColor(ContextCompat.getColor(worldsFragment.mainActivity, R.color.transparent));
                }
            } else {
                return;
            }
        }

        worldsFragment.viewHolder.getToolbar().setLayoutParams(layoutParams);
    }
}
