/*
 * Stores the x position of each press in the host's slotCount field and returns false, leaving the
 * event unconsumed so the view's click handling still runs.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.MotionEvent;
import android.view.View;

class SelectionTouchListener implements View.OnTouchListener {

    final TimelineAdapter2 host;

    SelectionTouchListener(TimelineAdapter2 host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            host.slotCount = (int) event.getX();
        }
        return false;
    }
}
