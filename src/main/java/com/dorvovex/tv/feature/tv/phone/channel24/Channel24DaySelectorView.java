/*
 * Horizontal strip of days for picking a schedule date. init builds the list with a DayAdapter and
 * a snap listener, then posts InitialScrollRunnable, which fills the days and puts selectedOffset
 * in view once the width is known. A tap comes in through onDaySelected and a drag through
 * ScrollSnapListener. Both end in selectDay, which reports the chosen day's millis to the
 * DayChangeListener, if one is set, only when the position changes.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.fa;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Calendar;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv2.R;

public class Channel24DaySelectorView extends RelativeLayout implements DayAdapter.DaySelectListener {

    interface DayChangeListener {
        void onDayChanged(long timeMillis);
    }

    private static final String TAG = Channel24DaySelectorView.class.getName();

    DayAdapter dayAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Set by InitialScrollRunnable to half the strip width minus half a day item, and passed with
     * each position so that the item lands centred.
     */
    int scrollOffset;
    /**
     * Adapter position of the selected day. DayAdapter starts epg_days_in_the_past days back, so
     * that number is today's position; with 7 past days, today is position 7.
     */
    int selectedOffset;

    private Context context;
    private DayChangeListener dayChangeListener;

    public Channel24DaySelectorView(Context context) {
        super(context);
        init(context);
    }

    public Channel24DaySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Channel24DaySelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_channel_24_day_selector, this, true);

        if (selectedOffset == 0) {
            selectedOffset = context.getResources().getInteger(R.integer.epg_days_in_the_past);
        }

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        final fa dividerItemDecoration = new fa(context, LinearLayoutManager.HORIZONTAL);
        dividerItemDecoration.a(a.b.h.a.a_2.c(context, R.drawable.backgrount_channel_24_day_selector_divider));

        dayAdapter = new DayAdapter(context, this);

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.a(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(dayAdapter);

        recyclerView.a(new ScrollSnapListener());

        // the centering offset needs the laid out width, so it is computed after layout
        view.post(new InitialScrollRunnable(this, view, context));
    }

    /**
     * The equality check keeps a repeated tap, or a snap onto the same day, from firing the
     * listener again.
     */
    private void selectDay(int offset) {
        if (offset != selectedOffset) {
            selectedOffset = offset;

            if (dayChangeListener != null) {
                dayChangeListener.onDayChanged(dayAdapter.a(selectedOffset));
            }
        }
    }

    // DaySelectListener

    @Override
    public void onDaySelected(int offset) {
        Logger.log(TAG, "onBroadcastClick - " + offset);
        // Only a different day is scrolled to, using scrollOffset, so tapping the selected day
        // leaves the strip still.
        if (offset != selectedOffset) {
            layoutManager.f(offset, scrollOffset);
        }

        selectDay(offset);
    }

    // public methods

    public void setDayChangeListener(DayChangeListener dayChangeListener) {
        this.dayChangeListener = dayChangeListener;
    }

    public void setSelectedDate(long timeMillis) {
        // Position is days in the past plus whole days from now. With 7 past days and a time 2
        // days ahead, that is 9. Days are counted between calendar dates, so any time yesterday gives 6. No
        // scroll or callback happens; the value only takes effect if set before the initial scroll
        // runs.
        selectedOffset = this.context.getResources().getInteger(R.integer.epg_days_in_the_past) + (int) Math.round((startOfDay(timeMillis) - startOfDay(com.dorvovex.tv.util.DateUtils.currentTime())) / (double) (1000 * 60 * 60 * 24));
    }

    /**
     * Zeroes the time of day in the default time zone. Rounding the midnight gap in
     * setSelectedDate absorbs daylight-saving days: a 23-hour gap is 0.96 days and rounds to 1.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // scroll listeners

    private class ScrollSnapListener extends RecyclerView.n {

        /**
         * Set only by a drag and cleared once handled, so any later idle state not preceded by a
         * drag does nothing.
         */
        boolean snapping;

        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // after a drag, center the first day reaching past the middle and select it
                    if (snapping) {
                        // Example: a width of 1000 gives a centre of 500. A child at left 420 and
                        // width 200 ends at 620, past the centre, so dx is 520 - 500 = 20, which
                        // is handed to recyclerView.i.
                        final int centerX = recyclerView.getWidth() / 2;

                        for (int i = 0; i < recyclerView.getChildCount(); i++) {
                            final View nextChild = recyclerView.getChildAt(i);

                            if (nextChild.getLeft() + nextChild.getWidth() > centerX) {
                                final int dx = (nextChild.getLeft() + nextChild.getWidth() / 2) - centerX;

                                recyclerView.i(dx, 0);

                                // Whatever recyclerView.f reports for that child is taken as the
                                // day position.
                                selectDay(recyclerView.f(nextChild));
                                break;
                            }
                        }

                        snapping = false;
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    snapping = true;
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
                default:
                    break;
            }
        }
    }
}
