/*
 * Forwards a click to the host's time listener with the cell's tagged timestamp and the host's
 * slotCount, a field SelectionTouchListener writes on press.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

class SelectionClickListener implements View.OnClickListener {

    final TimelineAdapter2 host;

    SelectionClickListener(TimelineAdapter2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.timeClickListener != null) {
            host.timeClickListener.onTimeClicked((Long) v.getTag(), host.slotCount);
        }
    }
}
