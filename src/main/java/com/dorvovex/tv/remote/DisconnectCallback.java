/*
 * Session result for a disconnect. A login refreshes the session for the device, and a logout goes
 * to the disconnect error path with no throwable.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.api.AuthManager;
import com.dorvovex.tv.subscription.model.Device;

class DisconnectCallback implements AuthManager.SessionListener {
    final ConnectionPresenter presenter;
    final Device device;

    DisconnectCallback(ConnectionPresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void onLoggedIn() {
        // Runs with the device captured when the callback was built.
        presenter.updateSession(device);
    }

    @Override
    public void onLoggedOut() {
        ConnectionPresenter.onDisconnectError(presenter, null);
    }
}
