/*
 * Click handler for one day row: it writes the chosen time into the adapter's selectedDate,
 * notifies the adapter's listener, and marks the row selected.
 */
package com.dorvovex.tv.guide.dayselector;

import android.view.View;

import com.dorvovex.tv.app.DateUtils;

class DayClickListener implements View.OnClickListener {
    final DaySelectorAdapter adapter;
    final DaySelectorAdapter.DayViewHolder holder;

    DayClickListener(DaySelectorAdapter adapter, DaySelectorAdapter.DayViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Today (isTodaysBroadcastDay means the same broadcast day) selects the current time; any other day
        // its prime time.
        if (DateUtils.isTodaysBroadcastDay(holder.dateMillis)) {
            adapter.selectedDate = DateUtils.currentTimeMillis();
        } else {
            adapter.selectedDate = DateUtils.getPrimeTime(v.getContext(), holder.dateMillis);
        }
        // DayPickerDialog sets this listener in onViewCreated; until then a click only updates
        // selectedDate and the row state.
        if (adapter.listener != null) {
            adapter.listener.onDaySelected();
        }
        // Only the clicked row is marked here; other rows take their state from selectedDate on
        // their next bind.
        holder.itemView.setSelected(true);
    }
}
