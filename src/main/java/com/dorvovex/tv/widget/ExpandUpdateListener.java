/*
 * Per-frame expand listener that writes the animator's current value into the text view's layout
 * height and reapplies the params, so layout runs at that height.
 */
package com.dorvovex.tv.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ExpandableTextView textView;

    ExpandUpdateListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        // The cast fails unless the animator was built from integer values.
        lp.height = (Integer) animation.getAnimatedValue();
        textView.setLayoutParams(lp);
    }
}
