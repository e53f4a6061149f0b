/*
 * Program grid layout that maps times to horizontal pixels and channel rows to vertical pixels.
 * Dimensions are read from resources at construction, and every time conversion goes through
 * pixelsPerHour. Horizontal scrolling centres a time within the area to the right of the channel
 * column.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.dorvovex.tv.epg.timeline.BaseTvTableLayout;
import com.dorvovex.tv2.R;

public class TvTableLayout extends BaseTvTableLayout {
    private float pixelsPerHour;
    private float channelWidth;
    private float rowHeight;

    public TvTableLayout(Context context) {
        super(context);
        initDimensions(context);
    }

    public TvTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    private long pixelsToMillis(float pixels) {
        return Math.round(pixels / pixelsPerHour * (60 * 60 * 1000));
    }

    private void initDimensions(Context context) {
        // One hour spans two timeline items: if an item is 150 px wide, an hour is 300 px and 30
        // minutes maps to 150 px.
        pixelsPerHour = context.getResources().getDimension(R.dimen.timeline_item_width) * 2;
        channelWidth = context.getResources().getDimension(R.dimen.tv_tablet_channel_width);
        rowHeight = context.getResources().getDimension(R.dimen.tv_tablet_row_height);
    }

    private int millisToPixels(long millis) {
        return Math.round(millis / (60 * 60 * 1000f) * pixelsPerHour);
    }

    private void scrollToMillis(long millis) {
        // The time is measured from 15 minutes before the day start, then shifted back by half the
        // area right of the channel column, so that it lands in the centre.
        long offsetTime = millis - (dayFrame.getStartTime() - 1 * 15 * 60 * 1000);
        scrollTo(millisToPixels(offsetTime) - (int) ((getWidth() - channelWidth) / 2), getActualScrollY());
    }

    protected int timeToPosition(long time) {
        if (dayFrame == null) return 0;
        return millisToPixels(time - dayFrame.getStartTime());
    }

    @Override
    protected long pixelToTime(float pixel) {
        if (dayFrame == null) {
            return 0;
        }
        return pixelsToMillis(pixel) + dayFrame.getStartTime();
    }

    public void addChannel(int index) {
        // Scrolls vertically so that the row at index sits at the top, keeping the horizontal
        // position.
        int position = Math.round(index * rowHeight);
        scrollTo(getActualScrollX(), position);
    }

    public void scrollToTime(long time) {
        scrollToMillis(time);
    }

    public Pair<Integer, Integer> getChannelIndexInFrame() {
        int actualScrollY = getActualScrollY();
        // Row indices come from the vertical scroll and the view height: scroll 250, row height
        // 100 and height 480 give start 2 and end 6.
        int start = actualScrollY == 0 ? 0 : actualScrollY / getAdapter().getRowHeight();
        int end = getHeight() / getAdapter().getRowHeight() + start;
        return new Pair<>(start, end);
    }

    @Override
    protected int getNowPosition() {
        if (dayFrame != null && dayFrame.isLive()) {
            return timeToPosition(now);
        } else {
            return -1;
        }
    }

    public long getSelectedDate() {
        // Reverses scrollToMillis: the centre offset plus the scrolled hours, counted from 15
        // minutes before the day start, gives the time shown at the centre.
        double center = (getWidth() - channelWidth) / 2 / pixelsPerHour;

        double scrollHours = getActualScrollX() / pixelsPerHour;
        return Math.round(dayFrame.getStartTime() - 15 * 60 * 1000 + (scrollHours + center) * 60 * 60 * 1000);
    }

    @Override
    public void setDayFrame(TimeWindow dayFrame) {
        super.setDayFrame(dayFrame);
        // A new day frame scrolls straight to its requested time, so the frame passed in must not
        // be null.
        scrollToMillis(dayFrame.getRequestedTime());
    }
}
