/*
 * Setters the settings presenter and its observers use to update the switch, replay, channel list,
 * downloads and opt-in report.
 */
package com.dorvovex.tv.settings;

public interface SettingsView {

    void setPersonalChecked(boolean isOn);

    void setReplayVisible(boolean replayActiveNotOff);

    void setPersonalSwitch(boolean isOn);

    void setChannelListSubtitle(String subTitle);

    void setPinActive(boolean isOn);

    void setDownloadsVisible(boolean isVisible);
}
