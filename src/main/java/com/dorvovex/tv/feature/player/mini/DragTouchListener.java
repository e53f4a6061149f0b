/*
 * Drags the mini player with the finger: a press toggles the controls and records where inside the
 * view it landed, each move places the container there, and release hands the last X to
 * animateToEdge. Every event is consumed.
 */
package com.dorvovex.tv.feature.player.mini;

import android.view.MotionEvent;
import android.view.View;

import com.dorvovex.tv2.R;

class DragTouchListener implements View.OnTouchListener {

    final FragmentMiniPlayer player;
    int downY;
    int y;
    int x;
    int downX;

    DragTouchListener(FragmentMiniPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();

                player.touchController.toggleControls();
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getRawX() - downX;
                y = (int) event.getRawY() - downY - player.mainActivity.getResources().getDimensionPixelOffset(R.dimen.offset_finger);
                // Only Y is clamped, so X can pass a screen edge and trigger the slide-away on
                // release.
                player.viewHolder.getContainer().animate().setDuration(0L).x(x).y(player.clampY(y));
                break;
            case MotionEvent.ACTION_UP:
                player.animateToEdge(x);
                break;
        }

        return true;
    }
}
