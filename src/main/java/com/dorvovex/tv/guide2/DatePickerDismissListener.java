/*
 * Turns the date header's arrow back down when the day picker closes, undoing the up arrow that
 * DateButtonClickListener set on opening. Its field holds that click listener, so it reaches the
 * header through the listener's fragment.
 */
package com.dorvovex.tv.guide2;

import android.content.DialogInterface;

import com.dorvovex.tv2.R;

class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    final DateButtonClickListener fragment;

    DatePickerDismissListener(DateButtonClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.fragment.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_blue_triangle_down, 0);
    }
}
