package com.dorvovex.tv.remote2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.dorvovex.tv.util.Logger;

/**
 * Gives a button one click on touch, then a click every 50 ms after it has been held for 500 ms.
 * That is about 20 clicks per second.
 */
public class TouchRepeatListener implements View.OnTouchListener {
    static String TAG = "com.dorvovex.tv.c.h.b.m";
    /**
     * Handler() binds to the looper of the thread that creates the listener. bindButtons creates
     * it during view inflation.
     */
    Handler handler = new Handler();
    Runnable longPressRunnable = new HoldRepeatRunnable(this);
    View view;

    TouchRepeatListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Logger.debug(TAG, "actionDown");
                view.setPressed(true);
                this.view.performClick();
                // repeated clicks start after the button has been held for a while
                handler.postDelayed(longPressRunnable, 500L);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    Logger.debug(TAG, "actionUp");
                }
                view.setPressed(false);
                // Stops the repeat chain. Without this the runnable would keep clicking after
                // release.
                handler.removeCallbacks(longPressRunnable);
                return true;
            }
        }

        return true;
    }
}
