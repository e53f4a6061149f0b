/*
 * A marker view that inflates the day-changer layout into itself and shows the day and date of a
 * TimeWindow's start time. Callers construct it with a Context and then call setDayFrame each time
 * the shown window changes.
 */
package com.dorvovex.tv.guide.dayselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.feature.tv.tablet.TimeWindow;
import com.dorvovex.tv2.R;

public class DayChangerView extends RelativeLayout {

    private TextView dayText;

    public DayChangerView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View changeDayMarker =  inflater.inflate(R.layout.item_tv_guide_day_changer, this, true);
        this.dayText = changeDayMarker.findViewById(R.id.text_day_changer);
        // The elevation comes from the timeline_elevation dimension, so the marker draws above
        // sibling views with lower elevation.
        setElevation(getResources().getDimension(R.dimen.timeline_elevation));
    }

    public void setDayFrame(TimeWindow timeWindow) {
        // Only the window's start time is formatted and its end is ignored; the third argument
        // hands a line break to DateUtils.formatDayAndDate.
        dayText.setText(DateUtils.formatDayAndDate(this.getContext(), timeWindow.getStartTime(), "\n"));

    }
}
