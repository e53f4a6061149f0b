/*
 * Declares a notifications fetch and a settings fetch, and both send a Cache-Control: no-cache
 * header.
 */
package com.dorvovex.tv.settings.remote;

import c.a.k;

import com.dorvovex.tv.settings.remote.model.SettingsResponse;
import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombResponse;

import g.b.e_2;
import g.b.i;
import g.b.p;

/**
 * Retrofit API for notifications and remote settings.
 */
interface SettingsApi {

    /**
     * The path appends /uma/tv3/android/common/notifications.json to {baseUrl}, so a base that
     * ends in a slash produces a double slash.
     */
    @e_2("{baseUrl}/uma/tv3/android/common/notifications.json")
    @i("Cache-Control: no-cache")
    k<TimeBombResponse> fetchNotifications(@p(value = "baseUrl", encoded = true) String baseUrl);

    /**
     * Here {baseUrl} is the whole address, so the caller must pass the complete settings URL.
     */
    @e_2("{baseUrl}")
    @i("Cache-Control: no-cache")
    k<SettingsResponse> fetchSettings(@p(value = "baseUrl", encoded = true) String baseUrl);

}
