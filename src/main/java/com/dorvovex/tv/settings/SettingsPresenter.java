/*
 * Actions the settings screen delegates: loading settings, costs, channel list name and downloads
 * state, and toggling recommendations.
 */
package com.dorvovex.tv.settings;

public interface SettingsPresenter {
    void loadSettings();

    void setPersonalRecommendation(boolean isOn);

    void loadVodCosts();

    void updateDownloadsState();

    void loadChannelListName();
}
