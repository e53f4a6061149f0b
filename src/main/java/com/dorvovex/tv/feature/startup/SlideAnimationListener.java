/*
 * Completes a slide-in started by StartActivity.animateSlideIn. When the animation ends, the view
 * is made visible and its animation is cleared, which drops the fill-after transform; start and
 * repeat events are ignored.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;
import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {

    final StartActivity activity;
    final View view;

    SlideAnimationListener(StartActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);

        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
