/*
 * Turns touch gestures on the player into actions. Taps are counted like DoubleClickListener's
 * clicks, and either a third quick tap or a long tap toggles the info panel. Each of the four
 * swipes sets one fragment flag and then calls pausePlayerEngine. onTouch first hands every event
 * to the overlay's gestureDetector and then to SwipeGestureListener.
 */
package com.dorvovex.tv.playback.controls;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.widget.SwipeGestureListener;

class GestureTapListener extends SwipeGestureListener {
    int clickCount = 0;
    long lastClickTime = 0;

    final PlayerOverlay owner;

    GestureTapListener(PlayerOverlay owner, Context context, int shortHeight) {
        super(context, shortHeight);
        this.owner = owner;
    }
    /**
     * Uses the same counting as DoubleClickListener. A gap of 500 ms or more restarts the count at
     * one, and the third quick tap toggles the panel and clears both fields. Every tap restarts
     * the hide timer and shows the controls.
     */
    @Override
    public void onTap() {
        long clickTime = DateUtils.currentTimeMillis();
        if (lastClickTime != 0 && clickTime - lastClickTime >= 500) {
            clickCount = 1;
            lastClickTime = clickTime;
        } else {
            lastClickTime = clickTime;
            if (clickCount >= 2) {//Third quick tap
                owner.toggleInfoPanel();
                clickCount = 0;
                lastClickTime = 0;
            } else {
                Logger.debug("tap", "tap");
                clickCount++;
            }
        }

        owner.controlsHelper.resetTimer();
        owner.presenter.showControls();
    }

    @Override
    public void onLongTap() {
        owner.toggleInfoPanel();
    }

    /**
     * Swipe down turns autoplay off and swipe up turns it on. Swipe left calls setMuted(false) and
     * swipe right calls setMuted(true). Each swipe ends with pausePlayerEngine.
     */
    @Override
    public void onSwipeDown() {
        this.owner.fragment.setAutoPlay(false);
        this.owner.fragment.pausePlayerEngine();
    }


    @Override
    public void onSwipeLeft() {
        this.owner.fragment.setMuted(false);
        this.owner.fragment.pausePlayerEngine();
    }

    @Override
    public void onSwipeRight() {
        this.owner.fragment.setMuted(true);
        this.owner.fragment.pausePlayerEngine();
    }

    @Override
    public void onSwipeUp() {
        this.owner.fragment.setAutoPlay(true);
        this.owner.fragment.pausePlayerEngine();
    }

    /**
     * The gesture detector sees every event, but the returned value comes only from the
     * superclass.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.owner.gestureDetector.onTouchEvent(event);
        return super.onTouch(v, event);
    }
}
