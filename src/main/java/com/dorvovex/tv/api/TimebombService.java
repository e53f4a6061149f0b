/*
 * Passes settings and notification fetches straight to the settings repository; it adds no token,
 * caching or offline check, and reset has nothing to clear.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.settings.remote.model.SettingsResponse;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombResponse;

public class TimebombService extends BaseService {

    public TimebombService(AppComponent context, ClientConfig clientConfig, TokenProvider sessionManager) {
        super(context, clientConfig, sessionManager);
    }

    @Override
    public void reset() {
    }

    public c.a.k<SettingsResponse> getPlayback() {
        return context.settingsRepository.fetchSettings();
    }

    public c.a.k<TimeBombResponse> getTimebomb() {
        // Returns the repository's fetchNotifications result, typed as TimeBombResponse.
        return context.settingsRepository.fetchNotifications();
    }

}
