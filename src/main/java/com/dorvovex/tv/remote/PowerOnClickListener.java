/*
 * Tap on the power icon. It shows progress at once, then sends a non-forced Power command.
 */
package com.dorvovex.tv.remote;

import android.view.View;

class PowerOnClickListener implements View.OnClickListener {
    final RemoteFragment fragment;
    final boolean standby;

    PowerOnClickListener(RemoteFragment fragment, boolean standby) {
        this.fragment = fragment;
        this.standby = standby;
    }

    public void onClick(View v) {
        // The device name is disabled and the icon is swapped for a spinner before the request, so
        // a second tap or box change can't start during it.
        fragment.remoteViews.getToolbarViews().getDeviceName().setEnabled(false);
        fragment.remoteViews.getToolbarViews().getPowerImage().setVisibility(View.GONE);
        fragment.remoteViews.getToolbarViews().getPowerSpinner().setVisibility(View.VISIBLE);

        // When the box is on and only one channel exists, the screen is left before the command is
        // sent.
        if (!standby && !fragment.remoteController.hasMultipleChannels()) {
            fragment.goBack();
        }

        fragment.remoteController.connect("Power", false);
    }
}
