/*
 * Turns touch events into swipe, tap and long-press callbacks by feeding them to a GestureDetector
 * whose inner handler classifies each gesture. Subclasses override the callbacks they need,
 * because the base ones throw a NullPointerException. onFling catches and logs such an exception,
 * but the tap and long-press paths do not.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The gesture callbacks are meant to be overridden; the base versions throw.
 */
public class SwipeGestureListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    /**
     * Horizontal swipes must start above this y coordinate; -1 disables the limit.
     */
    private int boundaryY;

    public SwipeGestureListener(Context ctx, int boundaryY) {
        gestureDetector = new GestureDetector(ctx, new GestureHandler());
        this.boundaryY = boundaryY;
    }

    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeLeft() {
        throw null;
    }

    public void setBoundaryY(int boundaryY) {
        this.boundaryY = boundaryY;
    }

    public void onTap() {
        throw null;
    }

    public void onLongTap() {
        throw null;
    }

    public void onSwipeUp() {
        throw null;
    }

    public void onSwipeDown() {
        throw null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_DETECTION_THRESHOLD_PIXEL = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector go on to report fling, tap and long
            // press for this gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                final float diffY = e2.getY() - e1.getY();
                final float diffX = e2.getX() - e1.getX();
                // The larger displacement picks the axis; a fling of 150 px across and 120 px down
                // counts as horizontal.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_DETECTION_THRESHOLD_PIXEL && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        // Horizontal swipes starting in the top 100 px or below the boundary fire
                        // no callback but are still consumed.
                        if (e1.getY() > SWIPE_DETECTION_THRESHOLD_PIXEL && (boundaryY == -1 || e1.getY() < boundaryY)) {
                            if (diffX > 0) {
                                onSwipeRight();
                            } else {
                                onSwipeLeft();
                            }
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_DETECTION_THRESHOLD_PIXEL && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        // Downward swipes starting in the top 100 px are ignored; upward swipes
                        // have no start limit.
                        if (e1.getY() > SWIPE_DETECTION_THRESHOLD_PIXEL) {
                            onSwipeDown();
                        }
                    } else {
                        onSwipeUp();
                    }

                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return result;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onLongTap();
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onTap();
            return super.onSingleTapUp(e);
        }
    }
}
