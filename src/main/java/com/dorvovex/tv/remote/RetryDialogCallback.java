package com.dorvovex.tv.remote;

import com.dorvovex.tv.reconnect.ReconnectGuard;

/**
 * Bridges a ReconnectGuard timeout to the view.
 */
class RetryDialogCallback implements ReconnectGuard.Callback {
    final ConnectionPresenter presenter;

    RetryDialogCallback(ConnectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTimeout() {
        // For RemoteFragment this runs showConnectError, which picks its message by errorCount.
        presenter.view.showConnectError();
    }
}
