package com.dorvovex.tv.remote;

import com.dorvovex.tv.api.AuthManager;

/**
 * Session result for a retried connect. A login sends the connect again with the same target and
 * force flag.
 */
class RetryCallback implements AuthManager.SessionListener {
    final ConnectionPresenter presenter;
    final String target;
    final boolean force;

    RetryCallback(ConnectionPresenter presenter, String target, boolean force) {
        this.presenter = presenter;
        this.target = target;
        this.force = force;
    }

    @Override
    public void onLoggedIn() {
        presenter.connectNow(target, force);
    }

    /**
     * Logging out ends the retry here with no further action.
     */
    @Override
    public void onLoggedOut() {

    }
}
