/*
 * A RecyclerView adapter that shows one row per millisecond timestamp in a list, with the weekday
 * name and a short date, and that keeps the chosen time in selectedDate. The list is held by
 * reference, so DayPickerDialog can fill it after construction. DayClickListener writes
 * selectedDate and then calls the listener, which DayPickerDialog sets to a DaySelectedHandler.
 */
package com.dorvovex.tv.guide.dayselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.List;

public class DaySelectorAdapter extends RecyclerView.Adapter<DaySelectorAdapter.DayViewHolder> {

    private List<Long> dates;
    DaySelectionListener listener;
    /**
     * Millisecond time of the current selection; any row on the same day is drawn selected.
     */
    long selectedDate;

    interface DaySelectionListener {
        void onDaySelected();
    }

    public DaySelectorAdapter(List<Long> dates, long selectedDate) {
        this.dates = dates;
        this.selectedDate = selectedDate;
    }

    class DayViewHolder extends RecyclerView.ViewHolder {
        CustomTextView dayNameView;
        CustomTextView dayNumberView;
        long dateMillis;

        DayViewHolder(View itemView) {
            super(itemView);

            dayNameView = itemView.findViewById(R.id.day_name_text_view);
            dayNumberView = itemView.findViewById(R.id.day_text_view);
        }
    }

    private String formatDate(long dateMillis) {
        // Used only for the content description; for example, the fifth of March formats as
        // 5.March.
        return (String) DateFormat.format("d.MMMM.", dateMillis);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void setOnDaySelectedListener(DaySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final DayViewHolder holder, int position) {
        long date = dates.get(position);
        final String dayName = DateUtils.formatWeekday(holder.itemView.getContext(), date);
        // The visible short form, for example 5.3. for the fifth of March.
        final String dayNumber = (String) DateFormat.format("d.M.", date);
        holder.dayNameView.setText(dayName);
        holder.dayNumberView.setText(dayNumber);
        // The content description pairs the weekday with the long month form, so the spoken text
        // names the month instead of giving its number.
        holder.itemView.setContentDescription(dayName + " " + formatDate(date));
        holder.dateMillis = date;
        // A new listener is made on every bind, so a recycled view's click refers to this holder
        // and its dateMillis set just above.
        holder.itemView.setOnClickListener(new DayClickListener(this, holder));
        // DateUtils.isSameDayMillis compares days rather than exact times, so any time on the
        // selected day marks this row.
        holder.itemView.setSelected(DateUtils.isSameDayMillis(selectedDate, holder.dateMillis));
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The item is inflated without a parent, so the inflater does not apply layout parameters
        // from the item's root.
        View view = LayoutInflater.from(context).inflate(R.layout.day_selector_item, null);
        return new DayViewHolder(view);
    }

    public long getSelectedDate() {
        return selectedDate;
    }
}
