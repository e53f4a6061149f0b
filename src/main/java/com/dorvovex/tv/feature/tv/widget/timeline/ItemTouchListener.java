/*
 * Records the x position of each press on an hour cell into the adapter's touchX and returns
 * false, so the touch is not consumed and the click still fires.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {

    final TimelineAdapter adapter;

    ItemTouchListener(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.touchX = (int) event.getX();
        }
        return false;
    }
}
