package com.dorvovex.tv.feature.navigation;

import android.view.View;
import android.view.animation.Animation;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;

class HideAnimationListener implements Animation.AnimationListener {
    final NavigationBarController controller;

    HideAnimationListener(NavigationBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set GONE as soon as the animation starts, so a second hide is refused right away.
        controller.navigationView.getParentView().setVisibility(View.GONE);
        if (EntitlementUtils.isAccessible(AppPreferences.getInstance().getUserService())
                && controller.navigationView.getActivity() != null) {
            controller.navigationView.getActivity().setOperatorMessageVisible(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Fill-after is dropped at the end, so the final translation is not kept; the view is
        // already GONE.
        animation.setFillAfter(false);
        controller.animationIdle = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
