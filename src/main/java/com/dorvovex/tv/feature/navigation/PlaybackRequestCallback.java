/*
 * Receives the TV box picked in the dialog opened for navigation item 10 and routes to the remote
 * screen for it.
 */
package com.dorvovex.tv.feature.navigation;

import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.remote.DeviceCallback;

class PlaybackRequestCallback implements DeviceCallback {

    final NavigationItemClickListener listener;

    PlaybackRequestCallback(NavigationItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDeviceSelected(Device tvBox) {
        // Passes 2 and null, the same 2 that was given to TvBoxSelectionDialog.show.
        listener.activity.getContentRouter().showRemote(tvBox, 2, null);
    }
}
