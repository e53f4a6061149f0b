/*
 * Animator listener run when an ExpandableTextView's collapse ends. It restores the collapsed line
 * limit and puts the height back to wrap content, so the text sizes itself again. It then clears
 * the expanded and animating flags and tells the expand listener, passing the view's tag.
 */
package com.dorvovex.tv.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class CollapseEndListener extends AnimatorListenerAdapter {
    final ExpandableTextView textView;

    CollapseEndListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setMaxLines(textView.collapsedMaxLines);
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(lp);
        // The flags are cleared before the callback, so a listener that reads them sees the
        // collapsed, idle state.
        textView.expanded = false;
        textView.animating = false;
        if (textView.expandListener != null) {
            textView.expandListener.onCollapse(textView.listenerTag);
        }
    }
}
