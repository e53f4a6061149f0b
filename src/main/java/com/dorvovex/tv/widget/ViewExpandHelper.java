/*
 * Static helpers that start ExpandAnimation or CollapseAnimation on a view. The duration in
 * milliseconds equals the height in dp: 300 px at density 2 gives 150 ms. expand first measures
 * the content at the parent's width to find the height to grow to.
 */
package com.dorvovex.tv.widget;

import android.view.View;
import android.view.animation.Animation;

public class ViewExpandHelper {

    public static void expand(final View v, Animation.AnimationListener listener) {
        // Exact parent width with unbounded height yields the full content height; the view must
        // have a parent.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Already at the target height: report the end right away
        if (v.getHeight() == targetHeight){
            listener.onAnimationEnd(null);
            return;
        }

        // Starts the view at one pixel tall and visible, so the animation grows it from almost
        // nothing.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new ExpandAnimation(v, targetHeight);
        animation.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
        animation.setAnimationListener(listener);
    }

    public static void collapse(final View v, Animation.AnimationListener listener) {
        // Uses the last measured height, so the view should already have been laid out; the
        // animation ends with the view GONE.
        final int initialHeight = v.getMeasuredHeight();

        Animation animation = new CollapseAnimation(v, initialHeight);
        animation.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
        animation.setAnimationListener(listener);
    }

}
