/*
 * Counts rapid clicks on a view and toggles the overlay's info panel on every third click that
 * follows within 500 ms of the previous one. Every click, counted or not, also restarts the
 * controls' hide timer and shows the controls.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;

import com.dorvovex.tv.app.DateUtils;

class DoubleClickListener implements View.OnClickListener {
    final PlayerOverlay owner;

    int clickCount;
    long lastClickTime;

    DoubleClickListener(PlayerOverlay owner) {
        this.owner = owner;

        this.clickCount = 0;
        this.lastClickTime = 0;

    }
    /**
     * Each gap is measured from the previous click, not the first. Clicks at 1000, 1400 and 1800
     * ms toggle the panel, while a pause of 500 ms or more restarts the series at a count of one.
     * After a toggle both fields return to zero, so the next click starts a fresh series.
     */
    @Override
    public void onClick(View v) {
        long clickTime = DateUtils.currentTimeMillis();

        if (lastClickTime != 0 && clickTime - lastClickTime >= 500) {
            clickCount = 1;
            lastClickTime = clickTime;
        } else {
            lastClickTime = clickTime;
            if (clickCount >= 2) {//Third quick tap
                owner.toggleInfoPanel();
                clickCount = 0;
                lastClickTime = 0;
            } else {
                clickCount++;
            }
        }

        owner.controlsHelper.resetTimer();
        owner.presenter.showControls();

    }
}
