/*
 * Supplies the views and data of a channel-by-time guide table: channel tabs, one broadcast row
 * per channel, a time header, a now line and day-switching views, each reused when the layout
 * passes one back. Pixel sizes are read from dimension resources once in the constructor and
 * returned by the size getters. Broadcasts arrive through setBroadcastsByChannel as one map per
 * row keyed by start time. getBroadcastRanges and getBroadcastItem read them within the TimeWindow
 * from setTimeWindow. Channel tabs carry a ChannelClickListener that reads channels and
 * rowClickListener back from this adapter.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.feature.tv.widget.timeline.TimelineTabLayout;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.guide.dayselector.DayButtonView;
import com.dorvovex.tv.guide.dayselector.DayChangerView;
import com.dorvovex.tv.epg.timeline.BaseTvTableLayout;
import com.dorvovex.tv.epg.timeline.BroadcastRow;
import com.dorvovex.tv.epg.timeline.ChannelUpdateListener;
import com.dorvovex.tv.epg.timeline.ItemSelectionListener;
import com.dorvovex.tv.epg.timeline.ObservableBase;
import com.dorvovex.tv.epg.timeline.RecyclerPool;
import com.dorvovex.tv.epg.timeline.TimelineItem;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideAdapter extends ObservableBase {

    private final Context context;

    private final int rowHeight;
    private final int channelColumnWidth;
    private final int timelineHeight;
    private final int nowLineWidth;
    private final int timelineWidth;
    private final LayoutInflater inflater;
    /**
     * Given to a TimelineItem only when it is created; reused items keep the listener they were
     * built with.
     */
    private ChannelUpdateListener broadcastStyle;
    /**
     * One map per channel row, in channel order, keyed by broadcast start time in milliseconds;
     * empty at first, so each row reports no broadcasts until setBroadcastsByChannel runs.
     */
    private List<Map<Long, ChannelEntry>> broadcastsByChannel;
    private long selectedTime;
    private TimeWindow timeWindow;
    List<ItemKey> channels;

    ItemSelectionListener rowClickListener;

    public GuideAdapter(Context context, List<ItemKey> channels) {
        this.context = context;
        float timelineItemWidth = context.getResources()
                .getDimension(R.dimen.timeline_item_width) * 2.0f;

        channelColumnWidth = Math.round(context.getResources()
                .getDimension(R.dimen.tv_tablet_channel_width));

        timelineHeight = Math.round(context.getResources()
                .getDimension(R.dimen.timeline_height));

        nowLineWidth = Math.round(context.getResources()
                .getDimension(R.dimen.tv_table_now_line_width));

        rowHeight = Math.round(context.getResources()
                .getDimension(R.dimen.tv_tablet_row_height));

        // The row covers 24.5 steps of twice timeline_item_width: with a 40px dimension each step
        // is 80px and the width is round(80 × 24.5) = 1960px.
        timelineWidth = Math.round(timelineItemWidth * 24.5f);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes an empty one so getChannelCount and the position checks still work.
        if (channels == null) {
            this.channels = new ArrayList<>();
        } else {
            this.channels = channels;
        }
        broadcastsByChannel = new ArrayList<>();
    }

    @Override
    public int getChannelWidth() {
        return channelColumnWidth;
    }

    /**
     * Clips the range to the time window, then adds each broadcast of the row that starts inside
     * the range, ends inside it or spans it, keyed by start time with a pair of start and end.
     * With a 10:00–12:00 range, 09:00–10:30 and 11:30–13:00 match and 12:00–13:00 does not; one
     * ending exactly at rangeFrom matches too.
     */
    @Override
    public a.b.h.i.h<Pair<Long, Long>> getBroadcastRanges(long rangeFrom, long rangeTo, int row) {
        a.b.h.i.h<Pair<Long, Long>> timeToEndTime =
                new a.b.h.i.h<>();
        // Rows past the data return before the time window is read; any other row needs
        // setTimeWindow to have run.
        if (row >= broadcastsByChannel.size()) {
            return timeToEndTime;
        }

        rangeFrom = Math.max(rangeFrom, timeWindow.getStartTime());
        rangeTo = Math.min(rangeTo, timeWindow.getEndTime());

        Map<Long, ChannelEntry> ticks = broadcastsByChannel.get(row);

        for (Long key : ticks.keySet()) {
            ChannelEntry item = ticks.get(key);

            if (item.getStartMillis() >= rangeFrom &&
                    item.getStartMillis() < rangeTo ||
                    item.getEndMillis() >= rangeFrom &&
                            item.getEndMillis() < rangeTo ||
                    item.getStartMillis() <= rangeFrom &&
                            item.getEndMillis() >= rangeTo) {
                timeToEndTime.a(key, new Pair<>(key, item.getEndMillis()));
            }
        }

        return timeToEndTime;
    }

    /**
     * Inflates a tab only when none is given; an out-of-range position returns the view unbound,
     * so a reused tab keeps its old contents and listener.
     */
    @Override
    public View getChannelView(int position, View tabView, ViewGroup owner) {
        if (tabView == null) {
            tabView = inflater.inflate((R.layout.item_tv_guide_channel_tab), owner, false);
        }

        if (position >= 0 && position < channels.size()) {
            ImageView channelBadge = tabView.findViewById(R.id.image_channel);
            channelBadge.setContentDescription(channels.get(position).getItem().getTitle());
            TextView channelBadgeReplacement = tabView.findViewById(R.id.title_channel);
            channelBadgeReplacement.setText(channels.get(position).getItem().getTitle());

            // With any channel shape, the first shape's identifier loads the logo into the badge
            // with the title view passed along; without shapes the badge is hidden and only the
            // title text shows.
            if (channels.get(position).getItem().getChannelShapes() != null
                    && !channels.get(position).getItem().getChannelShapes().isEmpty()) {
                ImageLoader.loadChannelLogoEpg(channelBadge,
                        channels.get(position).getItem().getChannelShapes().get(0).getIdentifier(),
                        channelBadgeReplacement);
            } else {
                channelBadge.setVisibility(View.GONE);
                channelBadgeReplacement.setText(channels.get(position).getItem().getTitle());
            }

            tabView.setOnClickListener(new ChannelClickListener(this, position));
        }
        return tabView;
    }

    /**
     * A plain View nowLineWidth pixels wide and as tall as its parent; color and size are
     * reapplied on reuse.
     */
    @Override
    public View getNowLineView(View cursor, ViewGroup owner) {
        if (cursor == null) {
            cursor = new View(context);
        }
        cursor.setBackgroundColor(a.b.h.a.a_2.a(context, R.color.red_dd));
        cursor.setLayoutParams(new BaseTvTableLayout.TableLayoutParams(nowLineWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return cursor;
    }

    @Override
    public DayChangerView getDayChangerView(DayChangerView dayChangerView, ViewGroup owner) {
        if (dayChangerView == null) {
            dayChangerView = new DayChangerView(context);
        }
        dayChangerView.setLayoutParams(new
                BaseTvTableLayout.TableLayoutParams(getChannelWidth(), getHeaderHeight()));
        return dayChangerView;
    }

    /**
     * isYesterday is used only when a view is created, so a reused one keeps its first value.
     * Height is the owner's measured height less one row, so the owner must be measured first.
     */
    @Override
    public DayButtonView getDayButtonView(DayButtonView dayButtonView, ViewGroup owner, Boolean isYesterday) {
        if (dayButtonView == null) {
            dayButtonView = new DayButtonView(context, isYesterday);
        }
        dayButtonView.setLayoutParams(new BaseTvTableLayout.TableLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                owner.getMeasuredHeight() - getRowHeight()));
        return dayButtonView;
    }

    @Override
    public BroadcastRow getBroadcastRow(int position, BroadcastRow broadcastRow, ViewGroup owner, RecyclerPool<TimelineItem> dataPool) {
        if (broadcastRow == null) {
            broadcastRow = new BroadcastRow(context, dataPool);
        }

        broadcastRow.setLayoutParams(new
                BaseTvTableLayout.TableLayoutParams(getTimelineWidth(), getRowHeight()));
        return broadcastRow;
    }

    /**
     * With create set, a new entry spans createTime to dtString. Otherwise the entry stored for
     * row index under start key createTime is bound and marked not dummy, which changes the shared
     * object in broadcastsByChannel; with no match an empty ChannelEntry is bound. The time window
     * and selected time set beforehand go into every bind.
     */
    @Override
    public TimelineItem getBroadcastItem(TimelineItem item, ViewGroup owner, long createTime, int index, boolean create, long dtString) {
        TimelineItem timelineItem;
        if (item == null) {
            View view = inflater.inflate((R.layout.item_tv_guide_broadcast_tab), owner, false);

            timelineItem = new TimelineItem(context, view);

            if (broadcastStyle != null) {
                timelineItem.setListener(broadcastStyle);
            }
        } else {
            timelineItem = item;
        }
        ChannelEntry broadcast = new ChannelEntry();
        if (create) {
            broadcast = new ChannelEntry();
            broadcast.setAvailabilityStart(createTime);
            broadcast.setAvailabilityEnd(dtString);
        } else if (broadcastsByChannel != null && index >= 0 && index < broadcastsByChannel.size()
                && broadcastsByChannel.get(index).containsKey(createTime)) {
            broadcast = broadcastsByChannel.get(index).get(createTime);
            broadcast.setDummy(false);
        }
        timelineItem.bind(broadcast, timeWindow, selectedTime);
        return timelineItem;
    }

    @Override
    public TimelineTabLayout getTimelineView(TimelineTabLayout topTimelineTab, ViewGroup owner) {
        if (topTimelineTab == null) {
            topTimelineTab = new TimelineTabLayout(context);
        }

        topTimelineTab.setLayoutParams(new
                BaseTvTableLayout.TableLayoutParams(getTimelineWidth(), getHeaderHeight()));
        return topTimelineTab;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setBroadcastStyle(ChannelUpdateListener broadcastStyle) {
        this.broadcastStyle = broadcastStyle;
    }

    public void setRowClickListener(ItemSelectionListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public void setTimeWindow(TimeWindow timeWindow) {
        this.timeWindow = timeWindow;
    }

    /**
     * Kept by reference; map i must belong to channel row i for ranges and items to line up.
     */
    public void setBroadcastsByChannel(List<Map<Long, ChannelEntry>> broadcastsByChannel) {
        this.broadcastsByChannel = broadcastsByChannel;
    }

    @Override
    public int getTimelineWidth() {
        return timelineWidth;
    }

    /**
     * Stored as given, without the constructor's null replacement.
     */
    public void setChannels(List<ItemKey> channels) {
        this.channels = channels;
    }

    @Override
    public int getRowHeight() {
        return rowHeight;
    }

    @Override
    public int getHeaderHeight() {
        return timelineHeight;
    }

    /**
     * Follows channels, not broadcastsByChannel, so rows beyond the broadcast data show nothing.
     */
    @Override
    public int getChannelCount() {
        return channels.size();
    }
}
