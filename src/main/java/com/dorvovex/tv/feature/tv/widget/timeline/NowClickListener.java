/*
 * Handles a tap on a now jumper in TimelineTabLayout by reporting the current time to the layout's
 * DateSelectionListener. It then records a now state for the tv-guide through NavigationTracker.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.tracking2.NavigationTracker;

class NowClickListener implements View.OnClickListener {
    final TimelineTabLayout tabLayout;

    NowClickListener(TimelineTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View view) {
        tabLayout.dateChangeListener.onDateSelected(DateUtils.currentTimeMillis());
        NavigationTracker.getInstance().trackState("now", "tv-guide", null);
    }
}
