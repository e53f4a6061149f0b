/*
 * Clears the tab layout's leftAnimating flag when the left jumper's slide ends. Until then,
 * setQuickJumpers starts no new slide for that jumper.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LeftJumperAnimationListener extends AnimatorListenerAdapter {
    final TimelineTabLayout tabLayout;

    LeftJumperAnimationListener(TimelineTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        tabLayout.leftAnimating = false;
    }
}
