package com.dorvovex.tv.feature.tv.widget.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvovex.tv.app.DateUtils;

/**
 * Refreshes once a minute, on ACTION_TIME_TICK, and only while the recycler is idle (scroll state
 * 0) so a tick never interrupts a user scroll.
 */
class TimeTickReceiver extends BroadcastReceiver {
    final TimelineView timelineView;

    TimeTickReceiver(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            TimelineView timelineView2 = timelineView;
            if (timelineView2.recyclerView.getScrollState() == 0) {
                // The selection follows the clock only when now is selected and prime time is
                // in today's broadcast day. The indicators are refreshed on every idle tick.
                boolean isNow = timelineView.isNowSelected && DateUtils.isTodaysBroadcastDay(timelineView.currentProgramEnd);
                if (isNow) {
                    timelineView.selectedDate = DateUtils.currentTimeMillis();
                    timelineView.scrollToTime(timelineView.selectedDate);
                    timelineView.notifyDateUpdated(timelineView.selectedDate);
                }
                timelineView.updateIndicatorPositions(timelineView2.selectedDate);
                return;
            }
            return;
        }
    }
}
