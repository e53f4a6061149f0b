/*
 * Smoothly scrolls the welcome scroll view until the given layout's top edge reaches the top of
 * the view. It reaches the activity through the WelcomeInfoAnimatorListener it holds.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;
import android.widget.RelativeLayout;

class ScrollClickListener implements View.OnClickListener {
    final WelcomeInfoAnimatorListener listener;
    final RelativeLayout layout;

    ScrollClickListener(WelcomeInfoAnimatorListener listener, RelativeLayout layout) {
        this.listener = listener;
        this.layout = layout;
    }
    @Override
    public void onClick(View view) {
        listener.activity.welcomeViews.getScrollView().smoothScrollTo(0, layout.getTop());
    }
}
