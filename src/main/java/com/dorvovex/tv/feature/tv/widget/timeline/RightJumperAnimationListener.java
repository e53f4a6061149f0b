/*
 * Clears the tab layout's rightAnimating flag when the right jumper's slide ends. Until then,
 * setQuickJumpers starts no new slide for that jumper.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RightJumperAnimationListener extends AnimatorListenerAdapter {
    final TimelineTabLayout tabLayout;

    RightJumperAnimationListener(TimelineTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        tabLayout.rightAnimating = false;
    }
}
