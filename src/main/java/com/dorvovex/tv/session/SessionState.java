/*
 * Keeps one process-wide SessionState, created on the first getInstance and dropped by
 * clearInstance. Its only state is a Bundle that saveState stores and takeSavedState hands out
 * once. Two static helpers sit beside it: reset sends the main activity back to its start screen,
 * and isAllowed decides from the device type and SessionExpiry whether a fragment may be shown.
 */
package com.dorvovex.tv.session;

import android.os.Bundle;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.tv.phone.channel24.ChannelDetailFragment;
import com.dorvovex.tv.guide2.TvGuideFragment;

/**
 * Singleton holding a bundle that is handed out once.
 */
public class SessionState {

    private static SessionState instance;

    private Bundle savedState;

    /**
     * The tracker flag is set before showStartScreen, so it is already in place when that
     * navigation happens.
     */
    public static void reset(MainActivity mainActivity) {
        mainActivity.k().e();
        NavigationTracker.getInstance().setSuppressNext(true);
        // Navigate.
        mainActivity.getContentRouter().showStartScreen();
    }

    /**
     * Checks whether the given fragment may be used on the current device type
     * and in the current session state.
     *
     * @param contentViewHolder the fragment to check
     * @return true if the fragment is allowed
     */
    public static boolean isAllowed(ConnectionAwareFragment contentViewHolder) {
        // Phones reject the tablet guide fragment, and tablets reject the guide2 guide fragment
        // and the channel detail fragment. While SessionExpiry is active, only the channelsearch
        // guide fragment passes, whatever the device.
        if (!DeviceInfo.isTablet() && contentViewHolder instanceof com.dorvovex.tv.feature.tv.tablet.TvGuideFragment) {
            return false;
        }
        if (DeviceInfo.isTablet() && contentViewHolder instanceof TvGuideFragment) {
            return false;
        }
        if (DeviceInfo.isTablet() && contentViewHolder instanceof ChannelDetailFragment) {
            return false;
        }
        if (SessionExpiry.isActive() && !(contentViewHolder instanceof com.dorvovex.tv.channelsearch.TvGuideFragment)) {
            return false;
        }
        return true;
    }

    private SessionState() {
        super();
    }

    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Always returns a non-null bundle: a copy of the saved entries when present, otherwise an
     * empty one. The saved bundle is cleared, so a second call returns an empty bundle until
     * saveState runs again.
     */
    public Bundle takeSavedState() {
        Bundle newStateBundle = new Bundle();
        if (savedState != null) {
            newStateBundle.putAll(savedState);
            savedState = null;
        }
        return newStateBundle;
    }

    /**
     * Replaces any earlier bundle that was not yet taken. A null bundle is allowed and reads back
     * as an empty bundle.
     */
    public void saveState(Bundle newState) {
        savedState = newState;
    }

}
