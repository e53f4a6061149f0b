/*
 * Clears AppConfig.refreshing on login or logout, so ensureEndpointConfig can start another
 * checkLoginState while the endpoint config is still null.
 */
package com.dorvovex.tv.core;

import com.dorvovex.tv.api.AuthManager;

class SessionResetListener implements AuthManager.SessionListener {

    final AppConfig config;

    SessionResetListener(AppConfig appConfig) {
        this.config = appConfig;
    }

    @Override
    public void onLoggedIn() {
        config.refreshing = false;
    }

    @Override
    public void onLoggedOut() {
        config.refreshing = false;
    }
}
