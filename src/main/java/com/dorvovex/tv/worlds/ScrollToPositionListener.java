/*
 * One-shot listener registered by WorldsFragment.scrollToTab: on the next global layout it removes
 * itself, then scrolls the tab strip to the stored position with zero offset.
 */
package com.dorvovex.tv.worlds;

import android.view.ViewTreeObserver;

class ScrollToPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WorldsFragment worldsFragment;
    final int position;

    ScrollToPositionListener(WorldsFragment worldsFragment, int position) {
        this.worldsFragment = worldsFragment;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        worldsFragment.viewHolder.getTabView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        worldsFragment.viewHolder.getTabView().setScrollPosition(position, 0f, false);
    }
}
