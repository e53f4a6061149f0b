/*
 * On an item click, scrolls by the pixel gap from the selected date to the clicked date, plus the
 * click position inside the item, less half an item width.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

class ScrollOffsetCallback implements TimelineAdapter.OnItemClickListener {
    final TimelineView timelineView;

    ScrollOffsetCallback(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void onItemClick(long clickedDate, int clickOffset) {
        int difference = timelineView.timeToPixelOffset(clickedDate)
                - timelineView.timeToPixelOffset(timelineView.getSelectedDate());
        // A gap of 200, a click offset of 30 and an item width of 100 give 200 + 30 - 50 = 180
        // pixels.
        timelineView.scrollRecyclerBy(difference + clickOffset - timelineView.getItemWidth() / 2.0f);
    }
}
