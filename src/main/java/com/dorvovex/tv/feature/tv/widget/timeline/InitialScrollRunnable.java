/*
 * Sizes every timeline item to half the recycler's width, rebinds all items, then scrolls to the
 * current day time, so it must run after the recycler is measured.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

class InitialScrollRunnable implements Runnable {
    final TimelineView timelineView;

    InitialScrollRunnable(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void run() {
        TimelineView timelineView = this.timelineView;
        // Integer division applies here: a width of 1081 pixels gives items 540 pixels wide.
        timelineView.adapter.setItemWidth(timelineView.recyclerView.getWidth() / 2);
        timelineView.adapter.notifyDataSetChanged();
        timelineView.updateToTime(timelineView.currentDayMillis);
    }
}
