/*
 * Shows or hides the shared navigation bar as a scrolling container moves. Each callback adds the
 * current scroll offset to a running total, and it acts only once that total passes a third of the
 * bar height, after which the total resets.
 */
package com.dorvovex.tv.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dorvovex.tv.feature.navigation.NavigationBarController;

public class ScrollNavigationListener implements ViewTreeObserver.OnScrollChangedListener {

    private FrameLayout container;

    private int lastScrollY = 0;
    private int accumulatedScroll;

    public ScrollNavigationListener(FrameLayout container) {
        this.container = container;
    }

    @Override
    public void onScrollChanged() {
        // Negative overscroll offsets count as zero.
        int scrollY = container.getScrollY() < 0 ? 0 : container.getScrollY();
        accumulatedScroll = accumulatedScroll == 0 ? scrollY : accumulatedScroll + scrollY;

        View child = container.getChildAt(container.getChildCount() - 1);

        // Distance from the viewport bottom to the last child's bottom; bottom 2000, height 800
        // and scroll 1200 give 0, the end of the content.
        int diff = (child.getBottom() - (container.getHeight() + scrollY));
        int navigationBarHeight = NavigationBarController.getInstance().getBarHeight();

        if (Math.abs(accumulatedScroll) > navigationBarHeight / 3) {
            // Show the bar unless the end of the content is reached; hide it only if the content is tall enough.
            if (accumulatedScroll <= lastScrollY && diff != 0) {
                NavigationBarController.getInstance().showNavigationBar();
            } else if (child.getBottom() - container.getHeight() > navigationBarHeight + navigationBarHeight / 2) {
                NavigationBarController.getInstance().hideNavigationBar();
            }

            lastScrollY = scrollY;
            accumulatedScroll = 0;
        }
    }
}
