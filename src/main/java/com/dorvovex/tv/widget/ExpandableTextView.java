/*
 * Keeps two flags, expanded and animating. Each of expand and collapse returns early unless the
 * current state allows it, sets animating, and starts a ValueAnimator between two heights. The
 * animator's update and end listeners are separate classes that receive this view.
 */
package com.dorvovex.tv.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows its layout's maxLines while collapsed and animates its height to the full
 * text on expand and back on collapse.
 */
public class ExpandableTextView extends TextView {

    /**
     * Read from the XML maxLines at construction. Later setMaxLines calls, including the one in
     * expand, leave it unchanged, so collapse always targets this count.
     */
    int collapsedMaxLines;
    boolean expanded;
    /**
     * Set before any animator starts, and both methods return early while it is set, so calls
     * during an animation are dropped. Nothing in this class clears it.
     */
    boolean animating;
    OnExpandListener expandListener;
    /**
     * The view handed to the listener.
     */
    final ExpandableTextView listenerTag = this;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsedMaxLines = getMaxLines();
    }

    public void setOnExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * True when the text needs more lines than the collapsed view shows.
     */
    public boolean isExpandable() {
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        // Also true when the text fits in the line count but the last shown line is ellipsized.
        // For example, with collapsedMaxLines 3 and three lines whose third line ends in an
        // ellipsis, the result is true.
        return lines > collapsedMaxLines || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
    }

    public void expand() {
        if (expanded || animating) {
            return;
        }
        animating = true;
        int startHeight = getHeight();
        // Lifting the limit before measuring gives the full-text height. The exact current width
        // makes the text wrap as it does on screen, so a view at 120px might animate to 300px.
        setMaxLines(Integer.MAX_VALUE);
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, getMeasuredHeight());
        animator.addUpdateListener(new ExpandUpdateListener(this));
        animator.addListener(new ExpandEndListener(this));
        animator.start();
    }

    public void collapse() {
        // The target height comes from the layout, so before the first layout pass collapse does
        // nothing.
        if (!expanded || animating || getLayout() == null) {
            return;
        }
        animating = true;
        // Capped by the real line count. getLineTop(lines) is the bottom of the last shown line,
        // so three lines of 40px give 120 plus top and bottom padding.
        int lines = Math.min(collapsedMaxLines, getLayout().getLineCount());
        int endHeight = getLayout().getLineTop(lines) + getCompoundPaddingTop() + getCompoundPaddingBottom();
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), endHeight);
        animator.addUpdateListener(new CollapseUpdateListener(this));
        animator.addListener(new CollapseEndListener(this));
        animator.start();
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onCollapse(ExpandableTextView view);
    }
}
