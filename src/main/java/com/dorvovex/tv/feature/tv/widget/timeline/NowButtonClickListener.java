package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.tracking2.NavigationTracker;

import java.util.Calendar;

/**
 * If the shown day's prime time is not in today's broadcast day, the click resets the selection,
 * the current day and prime time to the present. Prime time is then computed from the current time rather than
 * from the day start. Otherwise the click only scrolls by the pixel gap between the selected date
 * and now.
 */
class NowButtonClickListener implements View.OnClickListener {
    final TimelineView timelineView;

    NowButtonClickListener(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void onClick(View view) {
        if (!DateUtils.isTodaysBroadcastDay(timelineView.currentProgramEnd)) {
            final Calendar now = DateUtils.currentCalendar();
            timelineView.selectedDate = now.getTimeInMillis();
            timelineView.currentDayMillis = timelineView.selectedDate;
            timelineView.currentProgramEnd = DateUtils.getPrimeTime(
                    timelineView.getContext(),
                    timelineView.currentDayMillis
            );

            timelineView.adapter.setSelectedDate(timelineView.currentDayMillis);
            timelineView.nowIndicator.setVisibility(View.VISIBLE);
            timelineView.updateIndicatorPositions(timelineView.currentDayMillis);
            timelineView.scrollToTime(timelineView.currentDayMillis);
            timelineView.notifyDateUpdated(timelineView.currentDayMillis);
        } else {
            int difference = timelineView.timeToPixelOffset(DateUtils.currentCalendar().getTimeInMillis())
                    - timelineView.timeToPixelOffset(timelineView.getSelectedDate());
            timelineView.scrollRecyclerBy(difference);
        }
        NavigationTracker.getInstance().trackState("now", "tv-guide", null);
    }
}
