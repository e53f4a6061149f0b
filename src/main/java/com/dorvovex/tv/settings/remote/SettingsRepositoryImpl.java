/*
 * Builds the SettingsApi object once in the constructor and forwards each fetch to it, with an
 * address read from AppConfig at call time.
 */
package com.dorvovex.tv.settings.remote;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.settings.remote.model.SettingsResponse;
import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombResponse;

public class SettingsRepositoryImpl implements SettingsRepository {

    private final SettingsApi api;
    private final AppConfig appConfig;

    public SettingsRepositoryImpl(AppConfig appConfig) {
        this.appConfig = appConfig;
        this.api = ApiClient.getInstance().getRetrofit().a(SettingsApi.class);
    }

    @Override
    public k<TimeBombResponse> fetchNotifications() {
        // Passes only a base URL, because the notifications path is appended to it.
        return api.fetchNotifications(appConfig.getNotificationsBaseUrl());
    }

    @Override
    public k<SettingsResponse> fetchSettings() {
        // Passes the full settings URL, because fetchSettings uses the value as its entire
        // address.
        return api.fetchSettings(appConfig.getSettingsUrl());
    }
}
