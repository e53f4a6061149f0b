/*
 * Cached source of service settings fetched from the backend repository with the current token,
 * then written to and cleared from AppPreferences. getStoredTime calls load with expire false and
 * a ServiceSettingsCallable. While SessionExpiry is active, the cache counts as valid regardless
 * of age.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

public class ServiceSettingsLoader extends CachedDataSource<Settings> {
    public ServiceSettingsLoader(AppComponent contextProvider, ClientConfig config, TokenProvider tokenProvider) {
        super(contextProvider, config, tokenProvider);
    }

    @Override
    public void store(Settings serviceSettings) {
        AppPreferences.getInstance().setServiceSettings(serviceSettings);
    }

    @Override
    public k<Settings> fetch() {
        return config.backendRepository.getServiceSettings(storage.getToken());
    }

    @Override
    protected void onCleared() {
        AppPreferences.getInstance().clearServiceSettings();
    }

    @Override
    public long getValidityPeriod() {
        // Eight hours if counted in milliseconds, matching the other eight-hour loaders.
        return 28800000L;
    }

    @Override
    public String getKey() {
        return "ServiceSettingsDataLoader";
    }

    public k<Settings> getStoredTime() {
        return load(false, new ServiceSettingsCallable(this));
    }

    @Override
    public boolean isValid() {
        // While the session-expiry flag is active, the stored settings are treated as valid and
        // the base class check is skipped.
        if (SessionExpiry.isActive()) {
            return true;
        }
        return super.isValid();
    }
}
