/*
 * One remote setting: a key, a value and a list of app version strings, each read through a
 * getter.
 */
package com.dorvovex.tv.settings.remote.model;

import b.d.c.a.c_2;

import java.util.List;

public class Setting {

    @c_2("SettingKey")
    private String settingKey;

    /**
     * The field name appVersions differs from its key, setForAppVersions.
     */
    @c_2("setForAppVersions")
    private List<String> appVersions;

    @c_2("SettingValue")
    private String settingValue;

    public String getSettingKey() {
        return settingKey;
    }

    public List<String> getAppVersions() {
        return appVersions;
    }

    public String getSettingValue() {
        return settingValue;
    }
}
