/*
 * Singleton that marks a reconnect as pending under a key and fires a callback after 15 seconds
 * unless cancel runs first. start records the key and callback and posts TimeoutRunnable, which
 * calls the callback and then clears pending. cancel clears pending and removes the posted task.
 * The key stays readable through getKey after either.
 */
package com.dorvovex.tv.reconnect;

import android.os.Handler;
import android.os.Looper;

public class ReconnectGuard {

    private static ReconnectGuard instance;

    /**
     * Package-visible so TimeoutRunnable can reset it after the timeout.
     */
    boolean pending = false;

    private String pendingKey;

    /**
     * Bound to the main looper, where the timeout then runs, whichever thread first calls getInstance.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutTask = new TimeoutRunnable(this);

    Callback callback;

    public interface Callback {
        void onTimeout();
    }

    private ReconnectGuard() {

    }

    public static ReconnectGuard getInstance() {
        if(instance == null) {
            instance = new ReconnectGuard();
        }

        return instance;
    }

    public String getKey() {
        return pendingKey;
    }

    public void start(String key, Callback callback) {
        pending = true;
        this.callback = callback;
        this.pendingKey = key;

        // The delay is 15_000 ms; each start posts the same runnable again, and cancel removes
        // every pending post of it.
        handler.postDelayed(timeoutTask, 15_000);
    }

    public boolean isPending() {
        return pending;
    }

    public void cancel() {
        pending = false;
        handler.removeCallbacks(timeoutTask);
    }
}
