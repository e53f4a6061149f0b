/*
 * Animator listener run when an ExpandableTextView's expand ends. It turns the fixed animated
 * height back into wrap content, marks the view expanded and no longer animating, and then tells
 * the expand listener, passing the view's tag.
 */
package com.dorvovex.tv.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class ExpandEndListener extends AnimatorListenerAdapter {
    final ExpandableTextView textView;

    ExpandEndListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(lp);
        // Flags are updated before the callback, so the listener sees the expanded, idle state.
        textView.expanded = true;
        textView.animating = false;
        if (textView.expandListener != null) {
            textView.expandListener.onExpand(textView.listenerTag);
        }
    }
}
