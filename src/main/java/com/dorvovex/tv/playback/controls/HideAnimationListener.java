package com.dorvovex.tv.playback.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Finishes a fade-out: it restarts the inactivity countdown unless timed out, removes the view
 * from layout with GONE and notifies the ControlsListener. It also runs when the action text
 * fades, so a text fade-out likewise restarts the countdown.
 */
class HideAnimationListener extends AnimatorListenerAdapter {
    final ControlsVisibilityHandler controls;
    final View view;

    HideAnimationListener(ControlsVisibilityHandler controls, View view) {
        this.controls = controls;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controls.resetInactivityTimer();
        view.setVisibility(View.GONE);
        if (controls.listener != null) {
            controls.listener.onControlsAnimated();
        }
    }
}
