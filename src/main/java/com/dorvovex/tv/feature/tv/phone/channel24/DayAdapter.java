/*
 * Holds one timestamp per day, for epg_days_amount days starting epg_days_in_the_past days before
 * now, and shows each as a dated label. Clicking a label reports its position to the
 * DaySelectListener. The first and last items get scrollPadding as their outer margin, so even the
 * ends can be centred in the strip.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class DayAdapter extends RecyclerView.a_2<DayAdapter.DayViewHolder> {

    interface DaySelectListener {
        void onDaySelected(int offset);
    }

    DaySelectListener listener;

    private Context context;
    private List<Long> days;
    private int scrollPadding;

    DayAdapter(Context context, DaySelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.days = new ArrayList<Long>();
    }

    // RecyclerView.a_2

    @Override
    public int a() {
        return days.size();
    }

    @Override
    public long a(int position) {
        // Returns the day's millis for a position; Channel24DaySelectorView reports this value as
        // the selected day.
        return days.get(position);
    }

    @Override
    public void b(DayViewHolder holder, int position) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(holder.dayText.getLayoutParams());
        // Margins are set on every bind, zero included, because reused rows keep those of their
        // last position; a one-day list takes only the left margin.
        if (position == 0) {
            params.setMargins(scrollPadding, 0, 0, 0);
        } else if (position == a() - 1) {
            params.setMargins(0, 0, scrollPadding, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        holder.dayText.setLayoutParams(params);

        holder.dayText.setText(com.dorvovex.tv.app.DateUtils.formatDate(context, days.get(position), "EEE d.M."));
        holder.b.setOnClickListener(new DayClickListener(this, position));
    }

    @Override
    public DayViewHolder b(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_24_day_selector, parent, false));
    }

    // public methods

    void setDays(int scrollPadding) {
        this.scrollPadding = scrollPadding;

        // Appends to the list, so each call adds another run of days. Example: 7 past days and 14
        // in total give positions 0 to 13, with today at 7 and the last six days ahead of it.
        int daysInPast = context.getResources().getInteger(R.integer.epg_days_in_the_past);
        int daysAmount = context.getResources().getInteger(R.integer.epg_days_amount);

        final Calendar cal = com.dorvovex.tv.app.DateUtils.currentCalendar();
        cal.add(Calendar.DAY_OF_YEAR, -daysInPast);

        for (int i = 0; i < daysAmount; i++) {
            days.add(cal.getTimeInMillis());

            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    // DayViewHolder

    class DayViewHolder extends RecyclerView.x {

        TextView dayText;

        DayViewHolder(View itemView) {
            super(itemView);

            dayText = itemView.findViewById(R.id.text_day);
        }
    }
}
