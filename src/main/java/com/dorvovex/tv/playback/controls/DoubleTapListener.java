/*
 * Gesture listener that stops the fragment's player engine on a double tap, then returns the
 * SimpleOnGestureListener default of false, leaving the event unconsumed.
 */
package com.dorvovex.tv.playback.controls;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final PlayerOverlay owner;
    final BasePlayerFragment fragment;

    DoubleTapListener(PlayerOverlay owner, BasePlayerFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        fragment.stopPlayerEngine();
        return super.onDoubleTap(e);
    }
}
