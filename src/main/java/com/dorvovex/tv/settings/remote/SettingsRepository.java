/*
 * Contract for fetching notifications and remote settings with no arguments;
 * SettingsRepositoryImpl supplies the addresses from AppConfig.
 */
package com.dorvovex.tv.settings.remote;

import c.a.k;

import com.dorvovex.tv.settings.remote.model.SettingsResponse;
import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombResponse;

public interface SettingsRepository {

    k<TimeBombResponse> fetchNotifications();

    k<SettingsResponse> fetchSettings();

}
