/*
 * Tracks disaster mode through an in-memory flag plus an expiration time stored in AppPreferences:
 * extendExpiry sets both, refreshState rebuilds the flag from the stored time, and reset clears
 * both. The two path checks test whether a URL contains any disaster-mode endpoint or service
 * path.
 */
package com.dorvovex.tv.core.util.disaster;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DateUtils;

public class SessionExpiry {

    private static boolean active;


    public static boolean isActive() {
        // The flag alone can keep this true after the stored time has passed, until refreshState
        // or reset clears it.
        return active || isExpired();
    }

    public static boolean isEndpointPath(String url) {
        for (EndpointPath path : EndpointPath.values()) {
            if (url.contains(path.getName()))
                return true;
        }
        return false;
    }

    /**
     * True only while a non-zero expiration is stored and the current time is still before it.
     */
    public static boolean isExpired() {
        return (AppPreferences.getInstance().getDisasterModeExpiration() != 0) &&
                DateUtils.currentTime() < AppPreferences.getInstance().getDisasterModeExpiration();
    }

    public static boolean isServicePath(String url) {
        for (ServicePath path : ServicePath.values()) {
            if (url.contains(path.getName()))
                return true;
        }
        return false;
    }

    public static void reset() {
        active = false;
        AppPreferences.getInstance().clearDisasterModeExpiration();
    }

    public static void refreshState() {
        if (isExpired()) {
            active = true;
        } else {
            reset();
        }
    }

    public static void extendExpiry() {
        // three minutes from now
        final long disasterModeExpiration = DateUtils.currentTime() + 3 * 60 * 1000;
        AppPreferences.getInstance().setDisasterModeExpiration(disasterModeExpiration);
        active = true;
    }
}
