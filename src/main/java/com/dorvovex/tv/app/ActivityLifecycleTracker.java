/*
 * Counts started activities so that the app as a whole reports foreground and background
 * transitions to a single ForegroundListener. As Application.ActivityLifecycleCallbacks it logs
 * every callback, but only onActivityStarted and onActivityStopped change state: the counter going
 * from 0 to 1 fires onForeground, and going from 1 to 0 fires onBackground. Android starts the
 * next activity before stopping the previous one, so moving between activities takes the count 1,
 * 2, 1 and fires nothing.
 */
package com.dorvovex.tv.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorvovex.tv.util.Logger;

/**
 * Class that tracks when the android activities are foregrounded and backgrounded.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "com.dorvovex.tv.e.b";

    /**
     * Number of currently started activities.
     * If a foreground activity exists this variable isn't <b>0</b>.
     */
    private int startedCount = 0;

    /**
     * Activity lifecycle listener.
     */
    private ForegroundListener listener;

    /**
     * Tracks application foreground/background transitions.
     *
     * @param listener Listener for foreground/background transitions
     */
    public ActivityLifecycleTracker(ForegroundListener listener) {
        // Both transitions call the listener without a null check, so a non-null listener is
        // required here.
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.log(TAG, "onActivityCreated: " + activity.getComponentName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.log(TAG, "onActivityDestroyed: " + activity.getComponentName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.log(TAG, "onActivityPaused: " + activity.getComponentName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.log(TAG, "onActivityResumed: " + activity.getComponentName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.log(TAG, "onActivitySaveInstanceState: " + activity.getComponentName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.log(TAG, "onActivityStarted: " + activity.getComponentName());

        // The post-increment compares the old value, so only the start that lifts the count from 0
        // to 1 reports foreground; a second activity starting while one is visible moves it from 1
        // to 2 silently.
        if (startedCount++ == 0) {
            Logger.log(TAG, "APPLICATION FOREGROUNDED: " + activity.getComponentName());

            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.log(TAG, "onActivityStopped: " + activity.getComponentName());

        // The pre-decrement compares the new value, so only the stop that leaves no started
        // activity reports background.
        if (--startedCount == 0) {
            Logger.log(TAG, "APPLICATION BACKGROUNDED: " + activity.getComponentName());

            listener.onBackground();
        }
    }

    /**
     * Listener for activity lifecycle.
     */
    public interface ForegroundListener {
        /**
         * Fired once per run of started activities, on the first start.
         */
        void onForeground();

        /**
         * Fired when the last started activity stops.
         */
        void onBackground();
    }
}
