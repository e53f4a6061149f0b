/*
 * Slides the bottom navigation bar out of and back into view. A single lazily created instance is
 * shared, and setNavigationView must be called before any other method, because each one
 * dereferences navigationView. The animationIdle flag is cleared when an animation starts and set
 * again by HideAnimationListener or ShowAnimationListener when it ends, so overlapping slides are
 * refused.
 */
package com.dorvovex.tv.feature.navigation;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class NavigationBarController {

    private static NavigationBarController instance;

    NavigationMenu navigationView;
    /**
     * True when no slide is running; hide and show do nothing while it is false.
     */
    boolean animationIdle = true;

    public static NavigationBarController getInstance() {
        if (instance == null) {
            instance = new NavigationBarController();
        }
        return instance;
    }

    public NavigationBarController() {
    }

    /**
     * Reads the current laid-out height, which is 0 before the first layout pass.
     */
    public int getBarHeight() {
        return navigationView.getParentView().getHeight();
    }

    public void setNavigationView(NavigationMenu navigationView) {
        this.navigationView = navigationView;
    }

    /**
     * Only acts when the bar is visible and idle, so a second call during a slide is dropped.
     */
    public void hideNavigationBar() {
        if (navigationView.getParentView().getVisibility() == View.VISIBLE && animationIdle) {
            animationIdle = false;
            // Brought to the front so the bar is drawn over its siblings during the slide.
            navigationView.getParentView().bringToFront();
            // Moves the bar down by its own height, for example 0 to 120 px for a 120 px bar.
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, navigationView.getParentView().getHeight());
            animate.setDuration(350);
            // Fill-after keeps the bar off-screen until HideAnimationListener sets it GONE.
            animate.setFillAfter(true);
            animate.setAnimationListener(new HideAnimationListener(NavigationBarController.this));
            navigationView.getParentView().startAnimation(animate);
        }
    }

    @SuppressWarnings("deprecation")
    public void showNavigationBar() {
        // Counterpart of hide: only a GONE, idle bar can be shown.
        if (navigationView.getParentView().getVisibility() == View.GONE && animationIdle) {
            animationIdle = false;
            navigationView.getParentView().bringToFront();
            // Starts one bar height below and ends at the resting position.
            TranslateAnimation animate = new TranslateAnimation(0, 0, navigationView.getParentView().getHeight(), 0);
            animate.setDuration(350);
            animate.setFillAfter(true);
            animate.setAnimationListener(new ShowAnimationListener(NavigationBarController.this));
            // A GONE view draws no animation, so the bar is shown before it slides in.
            navigationView.getParentView().setVisibility(View.VISIBLE);
            navigationView.getParentView().startAnimation(animate);
        }
    }

}
