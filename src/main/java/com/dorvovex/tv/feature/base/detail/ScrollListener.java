/*
 * Tablet scroll handler, attached by DetailFragment.onResumeTracking, that runs on each scroll
 * change of the detail scroll view. It fades in the toolbar, moves the toolbar play button, shows
 * or hides the navigation bar by scroll direction, and shifts and fades the cover image and play
 * button. lastScrollY keeps the previous offset between calls so the direction can be told.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dorvovex.tv.feature.navigation.NavigationBarController;
import com.dorvovex.tv2.R;

class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    private int lastScrollY;
    final DetailFragment fragment;

    ScrollListener(DetailFragment detailFragment) {
        this.fragment = detailFragment;
        lastScrollY = 0;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = fragment.viewHolder.getScrollView().getScrollY();
        // Negative offsets are clamped to 0.
        if (scrollY < 0) {
            scrollY = 0;
        }
        // Header height is the top padding minus the toolbar height. For example, 300 minus 56
        // gives 244; at scrollY 122 the toolbar alpha is 0.5 and the button sits 122 plus the
        // button padding down.
        float headerHeight = fragment.mainActivity
                .getResources().getDimension(R.dimen.detail_view_top_padding)
                - fragment.mainActivity
                .getResources().getDimension(R.dimen.detail_toolbar_height);
        if (scrollY > 0) {
            if (scrollY > headerHeight) {
                fragment.viewHolder.getToolbar().setAlpha(1);
                fragment.viewHolder.getToolbarTitle().setAlpha(1);
                fragment.viewHolder.getToolbarPlayButton()
                        .setTranslationY(fragment.mainActivity
                                .getResources().
                                        getDimension(R.dimen.detail_toolbar_buttons_top_padding));
            } else {
                fragment.viewHolder.getToolbarTitle().setAlpha((float) scrollY / headerHeight);
                fragment.viewHolder.getToolbar().setAlpha((float) scrollY / headerHeight);
                fragment.viewHolder.getToolbarPlayButton()
                        .setTranslationY(headerHeight - scrollY
                                + fragment.mainActivity
                                .getResources()
                                .getDimension(R.dimen.detail_toolbar_buttons_top_padding));
            }
        } else {
            // At the top the toolbar is hidden, and the play button's translation is left as it
            // was.
            fragment.viewHolder.getToolbar().setAlpha(0f);
            fragment.viewHolder.getToolbarTitle().setAlpha(0f);
        }
        View view = fragment.viewHolder.getScrollView()
                .getChildAt(fragment.viewHolder.getScrollView().getChildCount() - 1);
        // Distance from the bottom of the viewport to the bottom of the content; 0 means the end
        // is reached.
        int diff = (view.getBottom() - (fragment.viewHolder.getScrollView().getHeight()
                + scrollY));
        int scrollThreshold = NavigationBarController.getInstance().getBarHeight();
        // Scrolling up or staying put shows the bar unless at the very bottom. Otherwise the bar
        // hides only when the content exceeds the viewport by more than 1.5 bar heights; with
        // integer division a bar of 100 gives 150.
        if (scrollY <= lastScrollY && diff != 0) {
            NavigationBarController.getInstance().showNavigationBar();
        } else if ((view.getBottom() - fragment.viewHolder.getScrollView().getHeight()) >
                scrollThreshold + scrollThreshold / 2) {
            NavigationBarController.getInstance().hideNavigationBar();
        }
        lastScrollY = scrollY;
        // The cover and play button move up at two thirds of the scroll speed, so scrollY 150
        // gives -100.
        fragment.viewHolder.getCoverImage().setTranslationY((0 - scrollY) / 1.5f);
        fragment.viewHolder.getPlayButton().setTranslationY((0 - scrollY) / 1.5f);
        int height = fragment.viewHolder.getCoverImage().getHeight();
        // Skipped before layout, when the height is 0, which avoids a division by zero. The alpha
        // fades linearly to 0 at the cover height, so height 400 at scroll 100 gives 0.75.
        if (height > 0) {
            if (scrollY > fragment.viewHolder.getCoverImage().getHeight()) {
                fragment.viewHolder.getCoverImage().setAlpha(0f);
            } else {
                fragment.viewHolder.getCoverImage().setAlpha(1 - ((float) scrollY / height));
            }
        }

    }
}
