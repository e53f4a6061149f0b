/*
 * Opens the day picker when the date header is tapped, starting from the timeline's selected day.
 * The header arrow points up while the dialog is open, and DatePickerDismissListener turns it back
 * down. A chosen day goes to LoaderDateListener.
 */
package com.dorvovex.tv.guide2;

import android.view.View;

import com.dorvovex.tv.guide.dayselector.DayPickerDialog;
import com.dorvovex.tv2.R;

class DateButtonClickListener implements View.OnClickListener {
    final TvGuideFragment fragment;

    DateButtonClickListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DayPickerDialog dialog = DayPickerDialog.newInstance(7, 9, this.fragment.timeline.getSelectedDate());
        dialog.setOnDaySelectedListener(new LoaderDateListener(this));
        this.fragment.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_blue_triangle_up, 0);
        dialog.setOnDismissListener(new DatePickerDismissListener(this));
        // The picker is shown with the tag "day", the same tag the fragment looks up when it
        // builds its view; 0 and the tapped view's height are passed as margins.
        dialog.showWithMargins(this.fragment.aa(), "day", 0, view.getHeight());
    }
}
