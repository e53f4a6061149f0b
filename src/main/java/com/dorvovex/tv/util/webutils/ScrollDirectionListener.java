/*
 * Each delta is t (clamped at 0) minus oldt. The bar is re-measured on every call.
 */
package com.dorvovex.tv.util.webutils;

import android.webkit.WebView;

import com.dorvovex.tv.feature.navigation.NavigationBarController;

/**
 * Hides the navigation bar when scrolling down and shows it when scrolling up,
 * once the accumulated scroll exceeds a third of the bar's height.
 */
final class ScrollDirectionListener implements ObservableWebView.OnScrollChangeListener {

    int accumulatedScroll = 0;

    @Override
    public void onScrollChanged2(WebView _view, int _l, int _t, int _oldl, int _oldt) {

        int scroll = _t >= 0 ? _t : 0;
        int diff = scroll - _oldt;

        int height = NavigationBarController.getInstance().getBarHeight();

        // With bar height 150 the threshold is 50 by integer division. Deltas 20, 20 and 20 reach
        // 60, which exceeds 50, so the bar hides and the total resets.
        accumulatedScroll = accumulatedScroll == 0 ? diff : accumulatedScroll + diff;

        if (Math.abs(accumulatedScroll) > height / 3) {
            // The direction comes from the last delta, not from the sign of the total. A bar
            // height under 3 makes the threshold 0, so any nonzero total triggers.
            if (diff > 0) {
                NavigationBarController.getInstance().hideNavigationBar();
            } else {
                NavigationBarController.getInstance().showNavigationBar();
            }
            accumulatedScroll = 0;
        }
    }
}
