/*
 * Sizes the welcome screen once, after the first global layout pass of its scroll view. In
 * multi-window mode on a screen that is not large, the welcome image is fixed at 400 px high and
 * the description container gets a 30 px top margin and a 10 px bottom margin. In every other case
 * the description container takes the scroll view height left below the image, for example 1920 −
 * 800 = 1120 px.
 */
package com.dorvovex.tv.feature.startup;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.dorvovex.tv.app.DeviceInfo;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StartActivity activity;
    LayoutListener(StartActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGlobalLayout() {
        if (DeviceInfo.isMultiWindow(activity) && !DeviceInfo.isLargeScreen()) {
            activity.welcomeViews.getWelcomeImage().getLayoutParams().height = 400;
            activity.welcomeViews.getWelcomeImage().requestLayout();
            ((RelativeLayout.LayoutParams)activity.welcomeViews.getDescriptionContainer().getLayoutParams()).setMargins(0,30,0,10);
        } else {
            activity.welcomeViews.getDescriptionContainer().getLayoutParams().height = activity.welcomeViews.getScrollView().getHeight() - activity.welcomeViews.getWelcomeImage().getHeight();
            activity.welcomeViews.getDescriptionContainer().requestLayout();
        }

        // Removing the listener makes it one-shot, so later layout passes, including the ones
        // triggered by the requestLayout calls above, do not resize the views again.
        activity.welcomeViews.getScrollView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
