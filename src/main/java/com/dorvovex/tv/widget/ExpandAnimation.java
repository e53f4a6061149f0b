/*
 * View animation that grows a view's layout height linearly from zero toward targetHeight. On the
 * final frame it switches to wrap content, so the view ends at its content size rather than a
 * fixed number. For example, targetHeight 200 at interpolatedTime 0.5 gives height 100.
 */
package com.dorvovex.tv.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final int targetHeight;
    final View view;

    ExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        if (interpolatedTime == 1) {
            // Wrap content instead of targetHeight lets the finished view follow later changes in
            // its content.
            newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            newHeight = (int) (targetHeight * interpolatedTime);
        }
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
