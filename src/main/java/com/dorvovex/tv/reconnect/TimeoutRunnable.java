/*
 * Posted by ReconnectGuard; when it runs, it calls the stored callback, if any, and then clears
 * the pending flag.
 */
package com.dorvovex.tv.reconnect;

class TimeoutRunnable implements Runnable {

    final ReconnectGuard owner;

    TimeoutRunnable(ReconnectGuard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.callback != null) {
            owner.callback.onTimeout();
        }

        // Cleared after the callback, so isPending still returns true while the callback runs.
        owner.pending = false;
    }
}
