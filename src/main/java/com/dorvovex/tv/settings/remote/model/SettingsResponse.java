/*
 * Top-level settings payload: a list of Setting entries under the Settings key, returned by
 * fetchSettings.
 */
package com.dorvovex.tv.settings.remote.model;

import b.d.c.a.c_2;

import java.util.List;

public class SettingsResponse {

    @c_2("Settings")
    private List<Setting> settings;

    public List<Setting> getSettings() {
        return settings;
    }
}
