/*
 * Click handler that calls Ua on its DayPickerDialog; the dialog sets it on its root view in
 * onViewCreated.
 */
package com.dorvovex.tv.guide.dayselector;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DayPickerDialog dialog;
    CloseClickListener(DayPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.Ua();
    }
}
