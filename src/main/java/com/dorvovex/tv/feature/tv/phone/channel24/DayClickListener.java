/*
 * Reports the position captured at bind time to the adapter's DaySelectListener; each rebind
 * installs a fresh listener.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.view.View;

class DayClickListener implements View.OnClickListener {

    final DayAdapter adapter;
    final int position;

    DayClickListener(DayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDaySelected(position);
    }
}
