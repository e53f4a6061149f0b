/*
 * Animator listener that StartActivity passes to animateOut. Its end callback only calls the
 * adapter's own onAnimationEnd and takes no further action.
 */
package com.dorvovex.tv.feature.startup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final StartActivity activity;
    AnimationEndListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
