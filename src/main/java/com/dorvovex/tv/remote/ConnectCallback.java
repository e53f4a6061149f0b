/*
 * Session result for a connect attempt. A login continues by playing on the device, and a logout
 * is reported as a connect error with no throwable.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.api.AuthManager;
import com.dorvovex.tv.subscription.model.Device;

class ConnectCallback implements AuthManager.SessionListener {
    final ConnectionPresenter presenter;
    final Device device;

    ConnectCallback(ConnectionPresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void onLoggedIn() {
        // Plays on the device captured when the callback was built.
        presenter.play(device);
    }

    @Override
    public void onLoggedOut() {
        ConnectionPresenter.onConnectError(presenter, null);
    }
}
