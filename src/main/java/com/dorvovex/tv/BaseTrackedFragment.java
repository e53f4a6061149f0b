package com.dorvovex.tv;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.m;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.a.a.y;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.network.IvwTracker;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackingCallback;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.feature.main.MainActivity;

import java.util.HashMap;

/**
 * Base fragment class that integrates NavigationTracker.
 * Tracks the page on creation when 'shouldTrackOnCreate' returns true and calls
 * 'createTrackingParams' for the parameters.
 */
public abstract class BaseTrackedFragment extends m implements TrackingCallback {

    public MainActivity mainActivity;
    /**
     * Prevents the page from being tracked again.
     * Unlocks when the subsection differs from the previous one.
     */
    private boolean trackingLock;
    /**
     * Flag indicating that the next call to trackPage must accept the operation.
     */
    private boolean forceTrack;  // one shot
    /**
     * Previous subsection, it's used to unlock the tracking lock.
     */
    private String previousSubsection;
    /**
     * Whether the fragment was set up in small-screen mode.
     */
    private boolean wasSmallScreen;
    /**
     * Tracking container the fragment belongs to.
     */
    private String trackingContainer;
    protected boolean tracked;

    @Override
    public void Ga() {
        super.Ga();
        if (mainActivity != null) {
            mainActivity.getNavigation().setVisible(true);
        }
        onResumeTracking();
    }

    /**
     * Runs on every resume, after the navigation is shown again.
     */
    public void onResumeTracking() {

    }

    /**
     * @return true will trigger trackPage call
     */
    public boolean shouldTrackOnCreate() {
        return true;
    }

    public String getTrackingSubsection() {
        return "";
    }

    /**
     * Whether the activity is running in picture-in-picture mode.
     */
    public boolean isInPipMode() {
        Activity activity = mainActivity;
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return activity.isInPictureInPictureMode();
        }
        return false;
    }

    public void onTrackingStart() {

    }

    public void onTrackingStop() {

    }

    /**
     * Returns if the fragment view was set up in small screen mode.
     *
     * @return boolean small screen mode
     */
    public boolean isSmallScreenState() {
        return wasSmallScreen;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A saved container takes precedence. Otherwise the pending path is consumed and kept for
        // this fragment, unless c() already took it: the path is one-shot.
        if (savedInstanceState != null && savedInstanceState.containsKey("tracking_container")) {
            trackingContainer = savedInstanceState.getString("tracking_container");
        } else if (trackingContainer == null) {
            trackingContainer = TrackingParams.consumePendingPath();
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("tracking_lock")) {
            trackingLock = savedInstanceState.getBoolean("tracking_lock");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("previous_subsection")) {
            previousSubsection = savedInstanceState.getString("previous_subsection");
        }
        // Phones are always small-screen. Tablets reuse the saved value, or get false without one.
        // For example: tablet with saved true gives true, tablet with saved false gives false,
        // phone with saved false gives true.
        wasSmallScreen = savedInstanceState != null && savedInstanceState.containsKey("was_small_screen") ?
                !(DeviceInfo.isTablet() && !savedInstanceState.getBoolean("was_small_screen")) :
                !DeviceInfo.isTablet();
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        // Restores the same saved fields as a(), before super.c and before any tracking below.
        if (savedInstanceState != null && savedInstanceState.containsKey("tracking_container")) {
            trackingContainer = savedInstanceState.getString("tracking_container");
        } else {
            trackingContainer = TrackingParams.consumePendingPath();
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("tracking_lock")) {
            trackingLock = savedInstanceState.getBoolean("tracking_lock");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("previous_subsection")) {
            previousSubsection = savedInstanceState.getString("previous_subsection");
        }
        wasSmallScreen = savedInstanceState != null && savedInstanceState.containsKey("was_small_screen") ?
                !(DeviceInfo.isTablet() && !savedInstanceState.getBoolean("was_small_screen")) :
                !DeviceInfo.isTablet();
        super.c(savedInstanceState);
        // Under any other host mainActivity stays null, and trackPage then tracks nothing.
        if (P() instanceof MainActivity) {
            mainActivity = (MainActivity) P();
        }

        // Runs after mainActivity is assigned, because trackPage requires it.
        if (shouldTrackOnCreate()) {
            onDone();
        }
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // These keys are read back in a() and c() after recreation.
        outState.putBoolean("tracking_lock", trackingLock);
        outState.putString("previous_subsection", previousSubsection);
        outState.putBoolean("was_small_screen", wasSmallScreen);
        outState.putString("tracking_container", trackingContainer);
    }

    public HashMap<String, Object> createTrackingParams(String trackingPath) {
        return new HashMap<>();
    }

    @Override
    public void onDone() {
        trackPage(false);
    }

    public void setTrackingLock(boolean locked) {
        this.trackingLock = locked;
    }

    public void setForceTrack(boolean forced) {
        this.forceTrack = forced;
    }

    public void trackPage(boolean forceIvwTrack) {
        NavigationTracker tracker = NavigationTracker.getInstance();
        IvwTracker ivwTracker = IvwTracker.getInstance();
        String trackingPath = NavigationTracker.getTrackingName(getClass());

        // Only a change between two non-empty subsections unlocks tracking. Null or empty on
        // either side keeps the lock. For example, "a" to "b" unlocks, but "a" to "" does not.
        if (previousSubsection != null && !previousSubsection.isEmpty()
                && getTrackingSubsection() != null && !getTrackingSubsection().isEmpty()
                && !previousSubsection.equals(getTrackingSubsection())) {
            trackingLock = false;
        }

        // consumeSuppressNext is evaluated before the lock check, so a pending suppression is used
        // up even when the lock then blocks tracking.
        if (mainActivity != null && !trackingPath.isEmpty()
                && !NavigationTracker.getInstance().consumeSuppressNext()
                && (!trackingLock || forceTrack)) {
            y.a(mainActivity.getApplicationContext());
            String subsection = getTrackingSubsection();
            HashMap<String, Object> trackingMap = createTrackingParams(trackingPath);
            ivwTracker.trackIvwPage(trackingContainer, trackingPath, subsection, forceIvwTrack);
            tracker.trackPage(trackingContainer, trackingPath, subsection, trackingMap, mainActivity);
            // The page stays locked until the subsection changes or a forced call arrives.
            trackingLock = true;
            previousSubsection = subsection;
        }
        // forceTrack is one-shot and is cleared on every call, whether tracking happened or not.
        forceTrack = false;
    }

}
