/*
 * Closes the mini player when the slide started by animateToEdge ends; close pauses and hides it
 * only if it is still showing, and start and repeat events are ignored.
 */
package com.dorvovex.tv.feature.player.mini;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {

    final FragmentMiniPlayer player;

    SlideAnimationListener(FragmentMiniPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        player.close();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
