/*
 * Scroll listener that hides or shows the navigation bar while a RecyclerView scrolls. It adds
 * each dy to a running sum. Once the sum passes a third of the bar height, an upward sum shows the
 * bar unless the last child sits exactly at the bottom. Otherwise the bar is hidden if more than
 * one and a half bar heights of content remain below. getInstance hands out one shared object and
 * resets its sum, so a list that fetches it starts counting from zero.
 */
package com.dorvovex.tv.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovex.tv.feature.navigation.NavigationBarController;

public class AutoHideScrollListener extends RecyclerView.OnScrollListener {

    private static AutoHideScrollListener instance;

    private AutoHideScrollListener() {}

    /**
     * Signed scroll distance since the last toggle decision; negative means the content moved down
     * (the user scrolled up).
     */
    private int accumulatedDy = 0;

    public static AutoHideScrollListener getInstance() {
        if (instance == null)
            instance =  new AutoHideScrollListener();
        instance.accumulatedDy = 0;
        return instance;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);



        // Update accumulated scrolling
        accumulatedDy = accumulatedDy == 0 ? dy : accumulatedDy+dy;


        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (lastChild == null)
            return;
        // Gap left between the last child's bottom and the view's bottom once this dy is applied;
        // exactly zero is treated as resting at the very bottom.
        int isCompletelyBottom = lastChild.getBottom()-(recyclerView.getHeight()+dy);

        int height = NavigationBarController.getInstance().getBarHeight();

        // When the accumulated scrolling is more than 1/3 of the NavigationBar height we will toggle Visibility
        if (Math.abs(accumulatedDy) > height/3) {
            // Example with a 90 px bar: the threshold is 30, and hiding needs more than 135 px of
            // the last child still below the view.
            if (accumulatedDy <= 0 && isCompletelyBottom != 0)
                NavigationBarController.getInstance().showNavigationBar();
            else if (lastChild.getBottom()-recyclerView.getHeight() > height+height/2)
                NavigationBarController.getInstance().hideNavigationBar();
            // Reset after every decision, so the next toggle needs another third of the bar height
            // of scrolling.
            accumulatedDy = 0;
        }
    }
}
