/*
 * Supplies the cells of a horizontal timeline for one day: a previous-day cell, hourly cells and a
 * next-day cell. rebuildTimes fills times from selectedDate and startHour. Each bound cell is
 * tagged with its timestamp so click and scroll code can read it back. Taps on the day cells call
 * shiftDay, which moves selectedDate, rebuilds the list and informs the date listener. Taps on
 * hour cells go to itemClickListener together with touchX, which ItemTouchListener records on
 * press.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimeViewHolder> {

    /**
     * Cell timestamps in order: index 0 backs the previous-day cell and the last index backs the
     * next-day cell, so the list always holds at least two entries.
     */
    private List<Long> times;

    private Context context;

    private long selectedDate;

    private OnDateChangeListener dateListener;

    interface OnDateChangeListener {
        void onDateChanged(long selectedDate);
    }

    interface OnItemClickListener {
        void onItemClick(long timeStamp, int slotCount);
    }

    OnItemClickListener itemClickListener;

    /**
     * Base width for the day cells, given by setItemWidth; hour cells keep the width from their
     * layout.
     */
    private int itemWidth;
    private int startHour;

    TimelineAdapter(Context context, long selectedDate, int startHour) {
        this.context = context;
        this.selectedDate = selectedDate;
        this.startHour = startHour;
        times = new ArrayList<>();
        rebuildTimes();
    }

    /**
     * Going back subtracts 30 minutes from the day start so that getDayStart lands on the previous
     * day; either way selectedDate becomes that day's prime time. The listener receives date, not
     * selectedDate.
     */
    void shiftDay(boolean forward) {
        long date;
        if (forward) {
            date = DateUtils.getDayStart(selectedDate + 86400000L);
        } else {
            date = DateUtils.getDayStart(selectedDate) - 1800000L;
        }
        selectedDate = DateUtils.getPrimeTime(context, DateUtils.getDayStart(date));
        rebuildTimes();
        if (dateListener != null) {
            dateListener.onDateChanged(date);
        }
    }

    private String formatLabel(long date) {
        if (DateUtils.isToday(date) || DateUtils.isYesterday(date) || DateUtils.isTomorrow(date)) {
            return DateUtils.formatWeekday(context, date);
        } else {
            return DateUtils.formatDate(context, date, "EEEE, d.M.");
        }
    }

    /**
     * Counts whole days between today's prime time and selectedDate, truncated toward zero. The
     * result is positive for past selections and negative for future ones; a selection 36 hours
     * before today's prime time gives 1.
     */
    private long daysFromToday() {
        long currentTime = DateUtils.getPrimeTime(context, DateUtils.currentCalendar().getTimeInMillis());
        return (currentTime - selectedDate) / 86400000L;
    }

    /**
     * The first entry, at startHour, is always added. The loop then adds hours while they fall on
     * selectedDate's calendar day and appends the first hour that doesn't. For startHour 5 and a
     * day start on that same day, this gives 05:00 to 23:00 plus 00:00 of the next day, 20
     * entries.
     */
    private void rebuildTimes() {
        Calendar calendar = DateUtils.currentCalendar();
        Calendar source = DateUtils.currentCalendar();
        source.setTimeInMillis(selectedDate);

        calendar.setTimeInMillis(DateUtils.getDayStart(selectedDate));
        DateUtils.clearTimeFields(calendar);

        times.clear();

        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        times.add(calendar.getTimeInMillis());

        calendar.set(Calendar.HOUR_OF_DAY, startHour + 1);
        while (DateUtils.isSameDay(source.getTime(), calendar.getTime())) {
            times.add(calendar.getTimeInMillis());
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        times.add(calendar.getTimeInMillis());

        notifyDataSetChanged();
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;

        TimeViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.time_text_view);
        }
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    /**
     * Maps a time to its hour cell by dropping minutes, seconds and milliseconds and then
     * searching times. For example, 14:37 finds the 14:00 entry; a time outside the list gives -1.
     */
    int indexOfTime(long millis) {
        Calendar calendar = DateUtils.currentCalendar();
        calendar.setTimeInMillis(millis);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);

        for (int i = 0; i < times.size(); i++) {
            if (calendar.getTimeInMillis() == times.get(i)) {
                return i;
            }
        }
        return -1;
    }

    void setDateListener(OnDateChangeListener dateListener) {
        this.dateListener = dateListener;
    }

    void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        String text = null;
        int viewType = getItemViewType(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        int daysInPast = context.getResources()
                .getInteger(R.integer.epg_days_in_the_past);
        int daysInFuture = context.getResources()
                .getInteger(R.integer.epg_days_in_the_future);

        // Every cell, the day cells included, carries a Long tag, because TimelineView's scroll
        // listener casts the tag of whichever child lies under the middle.
        holder.itemView.setTag(times.get(position));
        switch (viewType) {
            case 1:
                // Next day is disabled once the future day distance reaches
                // epg_days_in_the_future; past selections never disable it.
                boolean nextDayDisabled = -daysFromToday() < daysInFuture ? false : true;
                holder.timeText.setVisibility(nextDayDisabled ? View.GONE : View.VISIBLE);
                text = formatLabel(DateUtils.getDayStart(selectedDate) + 86400000L);
                holder.itemView.setOnClickListener(nextDayDisabled ? null : new NextDayClickListener(this));
                layoutParams.width = itemWidth;
                break;
            case 2:
                // Disabled once the past distance reaches epg_days_in_the_past; future selections
                // give a negative value and so never disable it.
                boolean previousDayDisabled = daysFromToday() < daysInPast ? false : true;
                holder.timeText.setVisibility(previousDayDisabled ? View.GONE : View.VISIBLE);
                text = formatLabel(DateUtils.getDayStart(selectedDate) - 86400000L);
                holder.itemView.setOnClickListener(previousDayDisabled ? null : new PreviousDayClickListener(this));
                // The previous-day cell is narrower than itemWidth by half the timeline_item_width
                // dimension.
                int margin = (int) (holder.itemView.getResources().getDimension(R.dimen.timeline_item_width) / 2f);
                layoutParams.width = itemWidth - margin;
                break;
            default:
                // Hour cells get fresh click and touch listeners on each bind; the touch listener
                // writes touchX and the click listener reads it.
                text = (String) DateFormat.format("HH:mm", times.get(position));
                holder.itemView.setOnClickListener(new ItemClickListener(this));
                holder.itemView.setOnTouchListener(new ItemTouchListener(this));
        }

        holder.itemView.setLayoutParams(layoutParams);

        holder.timeText.setText(text);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the next-day cell and position 0 is the previous-day cell;
        // onCreateViewHolder inflates a different layout for each type.
        if (position == getItemCount() - 1)
            return 1;
        if (position == 0)
            return 2;
        return 0;
    }

    /**
     * Press x of the last hour-cell touch, written by ItemTouchListener and passed on by
     * ItemClickListener.
     */
    int touchX;

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new TimeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.timeline_next_day_item, parent, false));

            case 2:
                return new TimeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.timeline_previous_day_item, parent, false));

            default:
                return new TimeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.timeline_item, parent, false));
        }
    }

    /**
     * Rebuilds the list and refreshes all cells; unlike shiftDay, it does not call the date
     * listener.
     */
    void setSelectedDate(long selectedDate) {
        this.selectedDate = selectedDate;
        rebuildTimes();
    }

    void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
