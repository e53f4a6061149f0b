/*
 * Receives row selections from DaySelectorAdapter, logs the selected date, and passes it to the
 * dialog's OnDaySelectedListener before calling the dialog's Ua.
 */
package com.dorvovex.tv.guide.dayselector;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.util.Logger;

import java.util.Date;

class DaySelectedHandler implements DaySelectorAdapter.DaySelectionListener {
    final DayPickerDialog dialog;

    DaySelectedHandler(DayPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDaySelected () {
        Logger.log(dialog.logTag, "select date: " + new Date(dialog.adapter.getSelectedDate()));
        // Tracking happens only when a listener is set, while Ua runs in either case.
        if (dialog.daySelectedListener != null) {
            dialog.daySelectedListener.onDaySelected(dialog.adapter.getSelectedDate());
            NavigationTracker.getInstance().trackState("change-the-day", "tv-guide", null);
        }

        dialog.Ua();
    }
}
