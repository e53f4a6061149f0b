/*
 * Receives the remote settings response and copies each setting into AppPreferences under its key,
 * limiting version-tagged settings to matching app versions; errors are only logged.
 */
package com.dorvovex.tv.settings2;

import c.a.o;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.settings.remote.model.Setting;
import com.dorvovex.tv.settings.remote.model.SettingsResponse;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;

class ClientSettingsCallback implements o<SettingsResponse> {

    final ClientSettings owner;

    ClientSettingsCallback(ClientSettings owner) {
        this.owner = owner;
    }

    @Override
    public void A() {
    }

    @Override
    public void a(c.a.b.b_2 d) {
    }

    /**
     * A null settings list leaves the stored preferences untouched.
     */
    @Override
    public void a(SettingsResponse response) {
        Logger.debug(ClientSettings.TAG, "client settings requested");

        if(response.getSettings() == null)
            return;

        for(Setting setting: response.getSettings()) {

            // Example: a version list that lacks the running version name leaves the key deleted,
            // so an older stored value is not kept; settings without a list skip this step and are
            // always written.
            if(setting.getAppVersions() != null) {
                // delete the existing setting and re-add below only if apps version matches
                AppPreferences.getInstance().removeEntry(setting.getSettingKey());

                // Without a context the version cannot be read, so the key stays removed.
                if(owner.context == null)
                    continue;

                String versionName = DeviceInfo.getVersionName(owner.context);

                if(versionName == null || setting.getAppVersions() == null
                        || !setting.getAppVersions().contains(versionName)) {
                    // ignore
                    continue;
                }
            }

            AppPreferences.getInstance().setString(setting.getSettingKey(), setting.getSettingValue());
        }


    }

    /**
     * Errors are only logged, so previously stored settings remain in effect.
     */
    @Override
    public void a(Throwable e) {
        Logger.error(ClientSettings.TAG, "error in client settings call", e);
    }
}
