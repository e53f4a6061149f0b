/*
 * End-of-slide handler for NavigationBarController.showNavigationBar, which shows the operator
 * message and marks the controller idle again.
 */
package com.dorvovex.tv.feature.navigation;

import android.view.View;
import android.view.animation.Animation;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;

class ShowAnimationListener implements Animation.AnimationListener {
    final NavigationBarController controller;

    ShowAnimationListener(NavigationBarController controller) {
        this.controller = controller;
    }

    /**
     * Nothing to do at start; showNavigationBar already made the bar visible.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bar was made VISIBLE when the slide-in started. The operator message also needs
        // entitlement and an attached activity.
        if (EntitlementUtils.isAccessible(AppPreferences.getInstance().getUserService())
                && controller.navigationView.getActivity() != null) {
            controller.navigationView.getActivity().setOperatorMessageVisible(true);
        }
        // Set last so a new show or hide is accepted only once this slide has finished.
        controller.animationIdle = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
