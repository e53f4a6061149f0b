/*
 * Tracks whether the whole app is in the foreground or background, using the activity lifecycle
 * callbacks registered in the constructor. A pause posts a delayed BackgroundRunnable. A resume
 * before it runs cancels it, so switching between activities never looks like leaving the app. On
 * each transition the listeners are called in list order, and an exception from one is logged so
 * the rest still run. install must run before getInstance. The manager also keeps the latest
 * resumed activity and a list of created, not yet destroyed activities.
 */
package com.dorvovex.tv.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LifecycleManager implements Application.ActivityLifecycleCallbacks {

    static final String TAG = "b";

    /**
     * Set once by install; later install calls keep the first instance and ignore their
     * application.
     */
    private static LifecycleManager instance;

    private final List<LifecycleListener> listeners = new ArrayList<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the manager, so
     * install must run on a looper thread, and the background task runs there too.
     */
    private final Handler handler = new Handler();

    /**
     * Non-null only between a pause and either that task running or the next resume. It is
     * package-visible so BackgroundRunnable can clear it.
     */
    Runnable backgroundTask;

    /**
     * Starts true so the very first resume notifies listeners of entering the foreground.
     */
    boolean inBackground = true;

    private boolean hasActivities = false;

    private List<String> activityNames;

    private List<Activity> activities;
    private Activity currentActivity;

    public static void install(Application application) {
        if (instance == null) {
            instance = new LifecycleManager(application);
        }
    }

    private LifecycleManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static LifecycleManager getInstance() {
        if (instance == null) {
            throw new ExceptionInInitializerError("Please first initialize the LifecycleManager");
        }
        return instance;
    }

    final void notifyBackground() {
        for (LifecycleListener listener : listeners) {
            try {
                listener.onEnterBackground();
            } catch (Exception e) {
                Log.e(TAG, "Listener threw exception!", e);
            }
        }
    }

    private void notifyForeground() {
        for (LifecycleListener listener : listeners) {
            try {
                listener.onEnterForeground();
            } catch (Exception e) {
                Log.e(TAG, "Listener threw exception!", e);
            }
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activityNames == null) {
            activityNames = new ArrayList<>();
        }
        if (activities == null) {
            activities = new ArrayList<>();
        }
        // Activities are also keyed by their hashCode string. remove on destroy drops the first
        // equal string, so two activities sharing a hash still leave one entry.
        activityNames.add(String.valueOf(activity.hashCode()));
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

        // Only the first resume after going to background notifies. Resumes during activity
        // switches find the flag still false.
        if (inBackground) {
            inBackground = false;
            notifyForeground();
            Log.i(TAG, "Application went to foreground");
        }

        // For example, activity A pauses and B resumes 200 ms later: the pending task is removed
        // before its 500 ms elapse, so listeners never see a background event.
        if (backgroundTask != null) {
            handler.removeCallbacks(backgroundTask);
            backgroundTask = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Already in background, so a pause needs no timer.
        if (inBackground) {
            return;
        }
        // The app counts as backgrounded if no activity resumes within 500 ms
        if (backgroundTask == null) {
            backgroundTask = new BackgroundRunnable(this);
            handler.postDelayed(backgroundTask, 500L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    @Override
    public void onActivityDestroyed(Activity activity) {

        if (activityNames != null) {
            activityNames.remove(String.valueOf(activity.hashCode()));
        }

        if (activities != null) {
            activities.remove(activity);
        }

        // The flag is cleared once no tracked hash strings remain, or if none were ever recorded.
        if (activityNames == null || activityNames.isEmpty()) {
            hasActivities = false;
        }
    }

    public interface LifecycleListener {

        void onEnterForeground();

        void onEnterBackground();

    }

}
