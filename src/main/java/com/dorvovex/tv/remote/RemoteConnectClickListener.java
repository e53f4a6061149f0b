package com.dorvovex.tv.remote;

import android.view.View;

import com.dorvovex.tv.tvbox.TvBoxSelectionDialog;

/**
 * Tap on the device name in the toolbar.
 */
class RemoteConnectClickListener implements View.OnClickListener {
    final RemoteFragment fragment;

    RemoteConnectClickListener(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With a single channel the tap does nothing. Otherwise the selection dialog opens, and
        // DeviceSelectedListener handles the pick.
        if (fragment.remoteController.hasMultipleChannels()) {
            TvBoxSelectionDialog.show(fragment.aa(), 0,
                    new DeviceSelectedListener(this));
        }
    }
}
