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
        if (EntitlementUtils.isAccessible(AppPreferences.getInstance().getUserService())
                && controller.navigationView.getActivity() != null) {
            controller.navigationView.getActivity().setOperatorMessageVisible(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bar is GONE only once the slide-out has been seen; a GONE view draws no animation.
        // Fill-after is dropped at the end, so the final translation is not kept.
        controller.navigationView.getParentView().setVisibility(View.GONE);
        animation.setFillAfter(false);
        controller.animationIdle = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
