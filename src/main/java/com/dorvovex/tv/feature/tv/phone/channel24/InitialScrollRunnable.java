/*
 * Runs once the container has a width. It stores the centring offset, fills the day adapter using
 * that offset as edge padding, then positions the selected day with it.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv2.R;

class InitialScrollRunnable implements Runnable {

    final Channel24DaySelectorView view;
    final View container;
    final Context context;

    InitialScrollRunnable(Channel24DaySelectorView view, View container, Context context) {
        this.view = view;
        this.container = container;
        this.context = context;
    }

    @Override
    public void run() {
        // Example: a width of 1080 and day items 200 wide give 540 - 100 = 440.
        view.scrollOffset = container.getWidth() / 2 - context.getResources().getDimensionPixelSize(R.dimen.channel_24_day_item_width) / 2;
        view.dayAdapter.setDays(view.scrollOffset);

        view.dayAdapter.c();
        view.layoutManager.f(view.selectedOffset, view.scrollOffset);
    }
}
