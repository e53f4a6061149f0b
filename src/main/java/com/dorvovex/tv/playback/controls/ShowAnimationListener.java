/*
 * Finishes a fade-in started by ControlsVisibilityHandler: keeps the view VISIBLE after the
 * animation and tells the ControlsListener, if any.
 */
package com.dorvovex.tv.playback.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimationListener extends AnimatorListenerAdapter {
    final ControlsVisibilityHandler controls;
    final View view;

    ShowAnimationListener(ControlsVisibilityHandler controls, View view) {
        this.controls = controls;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.VISIBLE);
        if (controls.listener != null) {
            controls.listener.onControlsAnimated();
        }
    }
}
