/*
 * Handles a tap on a prime time jumper in TimelineTabLayout by reporting the day window's anchor
 * time to the DateSelectionListener. It then records a primetime state for the tv-guide.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class PrimeTimeClickListener implements View.OnClickListener {
    final TimelineTabLayout tabLayout;

    PrimeTimeClickListener(TimelineTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View view) {
        tabLayout.dateChangeListener.onDateSelected(tabLayout.dayData.getAnchorTime());
        NavigationTracker.getInstance().trackState("primetime", "tv-guide", null);
    }
}
