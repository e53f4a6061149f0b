/*
 * Runs on the manager's handler once the pause delay passes: marks the app as backgrounded, clears
 * the pending-task reference, then notifies listeners.
 */
package com.dorvovex.tv.lifecycle;

import android.util.Log;

class BackgroundRunnable implements Runnable {

    final LifecycleManager owner;

    BackgroundRunnable(LifecycleManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.inBackground = true;
        owner.backgroundTask = null;
        owner.notifyBackground();
        Log.i(LifecycleManager.TAG, "Application went to background");
    }

}
