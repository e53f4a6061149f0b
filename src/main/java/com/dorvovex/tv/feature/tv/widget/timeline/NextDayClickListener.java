/*
 * Handles a tap on the next-day cell: it reports a day-change navigation state to the tracker,
 * then asks the adapter to move one day forward.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class NextDayClickListener implements View.OnClickListener {

    final TimelineAdapter adapter;

    NextDayClickListener(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NavigationTracker.getInstance().trackState("change-the-day", "tv-guide", null);
        adapter.shiftDay(true);
    }
}
