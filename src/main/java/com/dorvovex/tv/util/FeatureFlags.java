/*
 * Reads boolean feature switches from AppPreferences string values.
 */
package com.dorvovex.tv.util;

public class FeatureFlags {

    public static boolean isOttAccountsEnabled() {
        return parseBooleanOr(AppPreferences.getInstance().getString("enableOTTAccounts"), false);
    }

    /**
     * A null preference yields the default. Otherwise Boolean.parseBoolean returns true only for
     * "true" in any letter case, so any other text gives false rather than the default.
     */
    private static boolean parseBooleanOr(String preference, boolean defaultValue) {
        if (preference == null) {
            return defaultValue;
        }
        try {
            return Boolean.parseBoolean(preference);
        } catch (Exception exception) {
            exception.printStackTrace();
            return defaultValue;
        }
    }
}
