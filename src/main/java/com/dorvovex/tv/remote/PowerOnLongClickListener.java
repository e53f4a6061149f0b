package com.dorvovex.tv.remote;

import android.view.View;

/**
 * Long press on the power icon. It sends a Power command with the force flag set, and the toolbar
 * is left unchanged.
 */
class PowerOnLongClickListener implements View.OnLongClickListener {
    final RemoteFragment fragment;
    final boolean standby;

    PowerOnLongClickListener(RemoteFragment fragment, boolean standby) {
        this.fragment = fragment;
        this.standby = standby;
    }

    @Override
    public boolean onLongClick(View v) {
        // Same rule as a tap: leave first when the box is on and only one channel exists.
        if (!standby && !fragment.remoteController.hasMultipleChannels()) {
            fragment.goBack();
        }

        fragment.remoteController.connect("Power", true);
        // Returning true consumes the press, so Android does not also deliver a click for it.
        return true;
    }
}
