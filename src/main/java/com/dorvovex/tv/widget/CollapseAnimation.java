/*
 * View animation that shrinks a view's layout height linearly from targetHeight down toward zero.
 * On the final frame it sets the view GONE instead of applying a zero height. For example,
 * targetHeight 200 at interpolatedTime 0.25 gives height 150.
 */
package com.dorvovex.tv.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    final int targetHeight;
    final View view;

    CollapseAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight = targetHeight - (int) (targetHeight * interpolatedTime);
        // On the last frame the height keeps its previous in-between value; GONE takes the view
        // out of layout.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
