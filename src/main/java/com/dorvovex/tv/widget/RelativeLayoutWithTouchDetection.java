/*
 * Layout that watches every touch event reaching it, before its children see it, and records
 * whether a gesture is in progress and when its latest event arrived. An optional listener is
 * called for each such event. isRecentlyTouching needs both conditions: a gesture still open and
 * its latest event no more than 1000 ms old.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dorvovex.tv.app.DateUtils;

/**
 * Relative layout that let you know if user touches it.
 *
 */
public class RelativeLayoutWithTouchDetection extends RelativeLayout {
    private OnTouchingListener touchingListener;
    private long lastTouchTime;
    private boolean touching;

    public RelativeLayoutWithTouchDetection(Context context) {
        super(context);
    }

    public RelativeLayoutWithTouchDetection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutWithTouchDetection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isRecentlyTouching() {
        return DateUtils.currentTimeMillis() - lastTouchTime <= 1000 && touching;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Up and cancel end the gesture; every other action, including moves and extra pointers,
        // counts as touching.
        touching = !(ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP);
        if (touching) {
            if (touchingListener != null) {
                touchingListener.onTouching();
            }
            // Recorded only for ongoing events, so the time is that of the last one before up or
            // cancel.
            lastTouchTime = DateUtils.currentTimeMillis();
        }
        // The event always continues through normal dispatch; this class only observes it.
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchingListener(OnTouchingListener touchingListener) {
        this.touchingListener = touchingListener;
    }

    public interface OnTouchingListener {
        void onTouching();
    }
}
