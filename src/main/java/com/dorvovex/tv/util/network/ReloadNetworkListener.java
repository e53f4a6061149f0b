/*
 * Refreshes the watchlist through ServiceLocator.authManager on every network event, including the
 * loss of the connection.
 */
package com.dorvovex.tv.util.network;

import com.dorvovex.tv.core.ServiceLocator;

public class ReloadNetworkListener implements NetworkListener {
    @Override
    public void onConnectionRestored2() {
        ServiceLocator.authManager.refreshWatchlist();
    }

    @Override
    public void onSwitchedToWifi() {
        ServiceLocator.authManager.refreshWatchlist();
    }

    @Override
    public void onConnectionLost2() {
        ServiceLocator.authManager.refreshWatchlist();
    }

    @Override
    public void onSwitchedTo3G() {
        ServiceLocator.authManager.refreshWatchlist();
    }
}
