/*
 * Supplies what a timeline grid draws: sizes, channel, header, now-line and day views, one
 * BroadcastRow per channel and one TimelineItem per broadcast cell. Each view getter is handed a
 * view offered for reuse, and getBroadcastRanges describes which broadcasts of a row fall in a
 * span so cells can be created only for those.
 */
package com.dorvovex.tv.epg.timeline;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.feature.tv.widget.timeline.TimelineTabLayout;
import com.dorvovex.tv.guide.dayselector.DayButtonView;
import com.dorvovex.tv.guide.dayselector.DayChangerView;

public interface TimelineAdapter {

    int getChannelCount();
    int getChannelWidth();
    int getHeaderHeight();
    int getRowHeight();
    /**
     * Start time to (start, end) of each broadcast of the row that overlaps the span.
     */
    a.b.h.i.h<Pair<Long, Long>> getBroadcastRanges(long startTime, long endTime, int row);
    View getChannelView(int position, View recycled, ViewGroup parent);
    View getNowLineView(View recycled, ViewGroup parent);
    DayChangerView getDayChangerView(DayChangerView recycled, ViewGroup parent);
    DayButtonView getDayButtonView(DayButtonView recycled, ViewGroup parent, Boolean isButtonToday);
    /**
     * BroadcastRow.removeView pushes each removed item into this pool, from which a recycled
     * TimelineItem can later be taken for getBroadcastItem.
     */
    BroadcastRow getBroadcastRow(int channel, BroadcastRow recycled, ViewGroup parent, RecyclerPool<TimelineItem> recycler);
    TimelineItem getBroadcastItem(TimelineItem recycled, ViewGroup parent, long time, int channel, boolean recyclable, long selectedTime);
    TimelineTabLayout getTimelineView(TimelineTabLayout recycled, ViewGroup parent);

    int getTimelineWidth();
    void addObserver(Observer observer);
    void removeObserver(Observer observer);
}
