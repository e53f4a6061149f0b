/*
 * Finds the row whose day matches the adapter's selected date and passes its index and an offset
 * to the dialog's layout manager. The dialog posts it from onCreateView so that it runs after
 * layout.
 */
package com.dorvovex.tv.guide.dayselector;

import com.dorvovex.tv.app.DateUtils;

class ScrollToSelectedRunnable implements Runnable {
    final DayPickerDialog dialog;

    ScrollToSelectedRunnable(DayPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        for(int i=0; i<dialog.dates.size(); i++) {
            // Days are compared through DateUtils.startOfDay, and the loop stops at the first
            // matching row.
            if (DateUtils.startOfDay(dialog.dates.get(i)) == DateUtils.startOfDay(dialog.adapter.getSelectedDate())) {
                int containerHeight = dialog.layoutHolder.getRecyclerView().getHeight();
                int elementHeight = dialog.layoutHolder.getRecyclerView().getChildAt(0).getHeight();
                // The offset is half the space left beside one row, with the first child's height
                // standing in for every row; for example, 600 and 100 give 250.
                dialog.layoutManager.f(i, (containerHeight - elementHeight) / 2);
                break;
            }
        }
    }
}
