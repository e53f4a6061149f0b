/*
 * Handles a tap on the previous-day cell: it reports the same day-change navigation state to the
 * tracker, then asks the adapter to move one day back.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class PreviousDayClickListener implements View.OnClickListener {

    final TimelineAdapter adapter;

    PreviousDayClickListener(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NavigationTracker.getInstance().trackState("change-the-day", "tv-guide", null);
        adapter.shiftDay(false);
    }
}
