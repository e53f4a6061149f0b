/*
 * Loader that reads the service settings from AppPreferences, where ServiceSettingsLoader.store
 * writes them; getStoredTime creates it.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.util.AppPreferences;

class ServiceSettingsCallable implements Loader<Settings> {
    final ServiceSettingsLoader owner;
    ServiceSettingsCallable(ServiceSettingsLoader owner) {
        this.owner = owner;
    }

    @Override
    public Settings run() {
        return AppPreferences.getInstance().getServiceSettings();
    }
}
