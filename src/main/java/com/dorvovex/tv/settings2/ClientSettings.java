/*
 * Exposes client settings, stored as strings in AppPreferences, as typed values with defaults
 * through a lazily created singleton. loadClientSettings requests remote settings from
 * ServiceLocator.timebombService and hands the response to ClientSettingsCallback, which writes
 * them into AppPreferences. The getters read those entries on each call. setContext must be called
 * before version-restricted settings can be stored, because the callback needs the context to read
 * the version name.
 */
package com.dorvovex.tv.settings2;

import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;

public class ClientSettings {

    static final String TAG = "com.dorvovex.tv.e.b.b";

    private static ClientSettings instance;
    Context context;

    /**
     * Creates the singleton if needed; ClientSettingsCallback reads this context to get the app
     * version name.
     */
    public static void setContext(Context context) {
        getInstance().context = context;
    }

    /**
     * Null yields the default. Any other string goes to Boolean.parseBoolean, which returns true
     * only for "true" in any letter case, so "yes" or "1" yield false rather than the default.
     */
    private boolean parseBooleanOrDefault(String value, boolean defaultValue) {

        if(value == null) {
            // not set at all
            return defaultValue;
        }

        boolean isEnabled = defaultValue;

        try {

            isEnabled = Boolean.parseBoolean(value);

        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }

        return isEnabled;
    }

    public static ClientSettings getInstance() {

        if(instance == null) {
            instance = new ClientSettings();
        }

        return instance;
    }

    /**
     * Error counters are enabled by default
     */
    public boolean isErrorCounterEnabled() {
        String setValue = AppPreferences.getInstance().getString("EnableErrorCounters");
        return parseBooleanOrDefault(setValue, true);
    }

    /**
     * Defaults to 90 when the setting is blank or cannot be parsed; for example, "75.5" gives
     * 75.5.
     */
    public double getResumeRowItemPercentage() {

        String setValueString = AppPreferences.getInstance().getString("resumeRowItemPercentage");

        double value = 90;

        try {

            if (!StringUtils.isNullOrBlank(setValueString))
            {
                value = Double.parseDouble(setValueString);
            }
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }

        return value;
    }

    public long getReplayBroadcastStartPadding() {

        String setValueString = AppPreferences.getInstance().getString("ReplayBroadcastStartPadding");

        // the setting is given in seconds and returned as a negative offset in milliseconds
        long padding;

        try {
            // Example: "30" gives -30000, while null or "abc" make parseInt throw
            // NumberFormatException and give -60000. The long factor keeps large values from
            // overflowing int.
            padding = Integer.parseInt(setValueString) * -1000L;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            padding = -60000L;
        }

        return padding;
    }

    public boolean isRatingPopupEnabled() {
        String settingValue = AppPreferences.getInstance().getString("showRatingPopup");
        // Off unless the stored value is "true"; the other boolean getters default to true when
        // the setting is absent.
        return parseBooleanOrDefault(settingValue, false);
    }

    public boolean isOfflineRecordingEnabled() {
        String settingValue = AppPreferences.getInstance().getString("enableOfflineRecordings");
        return parseBooleanOrDefault(settingValue, true);
    }

    public boolean isVodDownloadEnabled() {
        String settingValue = AppPreferences.getInstance().getString("enableVODDownloads");
        return parseBooleanOrDefault(settingValue, true);
    }

    public void loadClientSettings() {

        // Requests playback settings from the timebomb service and passes the response to a
        // ClientSettingsCallback, which stores the values in AppPreferences.
        ServiceLocator.timebombService
                .getPlayback()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ClientSettingsCallback(this));
    }

}
