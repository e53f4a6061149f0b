/*
 * On tap, opens a DayPickerDialog preselected with the table's selected date and anchored to the
 * tapped view, and routes the picked day back through DatePickedListener to loadDate.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.view.View;

import com.dorvovex.tv.guide.dayselector.DayPickerDialog;

/**
 * Opens 'pick a date' dialog
 */
class DayPickerClickListener implements View.OnClickListener {

    final TvGuideFragment fragment;

    DayPickerClickListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Without a table there is no selected date to preselect, so the tap is ignored.
        if (fragment.tableLayout == null) return;

        DayPickerDialog dayPickerDialog = DayPickerDialog.newInstance(7, 9, fragment.tableLayout.getSelectedDate());
        dayPickerDialog.setOnDaySelectedListener(new DatePickedListener(this));
        // The horizontal offset is half the tapped view's width and the vertical offset is its
        // full height.
        dayPickerDialog.showWithMargins(fragment.aa(), "day", view.getWidth() / 2, view.getHeight());
    }
}
