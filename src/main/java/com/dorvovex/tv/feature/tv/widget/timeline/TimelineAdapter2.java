/*
 * Builds the half-hour timestamps for one day window, then creates and binds the label views that
 * TimelineTabLayout lays out along its strip. The methods carry adapter-style names, but this is a
 * plain class, and the tab layout calls onCreateViewHolder and onBindViewHolder itself for each
 * index. Each bound view carries its timestamp as a Long tag and shows it in 24-hour HH:mm form.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.feature.tv.tablet.TimeWindow;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimelineAdapter2 {

    private Context context;
    List<Long> timestamps;
    int slotCount;

    private TimeWindow dayData;

    OnTimeClickListener timeClickListener;

    TimelineAdapter2(Context context, TimeWindow frame) {
        this.context = context;
        this.dayData = frame;
        timestamps = buildTimestamps(dayData);
    }

    /**
     * Lists 06:00 on the window's start day, then each following half hour the window contains,
     * then the first half hour it does not contain.
     */
    private List<Long> buildTimestamps(TimeWindow frame) {
        final Calendar c = DateUtils.currentCalendar();
        c.setTimeInMillis(frame.getStartTime());
        DateUtils.clearTimeFields(c);

        final List<Long> programs = new ArrayList<>();

        programs.clear();
        c.set(Calendar.HOUR_OF_DAY, 6);
        // 06:00 is added whether or not the window contains it.
        programs.add(c.getTimeInMillis());
        c.set(Calendar.HOUR_OF_DAY, 6);

        // one entry every half hour while the time is inside the frame
        do {
            c.add(Calendar.MINUTE, 30);
            if (!frame.containsTime(c.getTimeInMillis())) {
                break;
            }
            programs.add(c.getTimeInMillis());
        } while (true);
        // The step that ended the loop is kept as well: if the window holds 06:30 and 07:00 but
        // not 07:30, the list is 06:00, 06:30, 07:00, 07:30.
        programs.add(c.getTimeInMillis());
        return programs;
    }

    public int getItemCount() {
        return timestamps.size();
    }

    public TimeViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        TimeViewHolder viewHolder = new TimeViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.timeline_item, viewGroup, false)
        );
        return viewHolder;
    }

    public void onBindViewHolder(TimeViewHolder timeViewHolder, int i) {
        final ViewGroup.LayoutParams params = timeViewHolder.itemView.getLayoutParams();
        final Long time = timestamps.get(i);
        timeViewHolder.itemView.setTag(time);

        final String timeText = (String) DateFormat.format("HH:mm", time);
        // Every bind attaches fresh click and touch listeners that hold this adapter.
        timeViewHolder.itemView.setOnClickListener(new SelectionClickListener(this));
        timeViewHolder.itemView.setOnTouchListener(new SelectionTouchListener(this));
        timeViewHolder.itemView.setLayoutParams(params);
        timeViewHolder.timeText.setText(timeText);
    }


    class TimeViewHolder {
        View itemView;
        TextView timeText;

        TimeViewHolder(View itemView) {
            this.itemView = itemView;
            timeText = (TextView) itemView.findViewById(R.id.time_text_view);
        }
    }

    interface OnTimeClickListener {
        void onTimeClicked(long millis, int timeParts);
    }
}
