package com.dorvovex.tv.epg.timeline;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.feature.tv.widget.timeline.TimelineTabLayout;
import com.dorvovex.tv.guide.dayselector.DayButtonView;
import com.dorvovex.tv.guide.dayselector.DayChangerView;

/**
 * Source of counts and views for the timeline. Each get method takes a previously used view or
 * holder, so the implementation can rebind it instead of creating a new one.
 */
public interface TimelineAdapter {

    int getItemCount();
    int getChannelCount();
    int getDayCount();
    int getPositionCount();
    a.b.h.i.h<Pair<Long, Long>> getVisibleRange(long selectedPosition, long startTime, int focusedItemPosition);
    View getView(int position, View recycled, ViewGroup parent);
    View getTimelineView(View recycled, ViewGroup parent);
    DayChangerView getDayChangerView(DayChangerView recycled, ViewGroup parent);
    DayButtonView getDayButtonView(DayButtonView recycled, ViewGroup parent, Boolean isButtonToday);
    /**
     * The row gets the pool so that holders of removed broadcast views go back into it.
     */
    BroadcastRow getBroadcastRow(int channel, BroadcastRow recycled, ViewGroup parent, RecyclerPool<TimelineItem> recycler);
    TimelineItem getBroadcastItem(TimelineItem recycled, ViewGroup parent, long time, int channel, boolean recyclable, long selectedTime);
    TimelineTabLayout getTabLayout(TimelineTabLayout recycled, ViewGroup parent);

    int getTimelineWidth();
    void addObserver(Observer observer);
    void removeObserver(Observer observer);
}
