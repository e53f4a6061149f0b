/*
 * Receives every object from the application event bus that RemoteManager.subscribeStatus
 * subscribes it to, and ignores everything that is not a PowerEvent. A PowerEvent completes the
 * pending power request only when the playback session reports power state Active.
 */
package com.dorvovex.tv.remote3;

import com.dorvovex.tv.model.PowerEvent;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.notifications.model.Notification2;

class StatusListener implements c.a.d.d_2<Object> {

    final RemoteManager owner;

    StatusListener(RemoteManager owner) {

        this.owner = owner;
    }

    @Override
    public void accept(Object o) {

        if (o instanceof PowerEvent) {

            Notification2 notification = ServiceLocator.playbackService.getSession();
            // Each step of the chain is null-checked and the comparison ignores case, so "ACTIVE"
            // also counts; any other state leaves powerRequested set and the callback waiting.
            if (notification != null && notification.getProperties() != null
                    && notification.getProperties().getPowerState() != null
                    && notification.getProperties().getPowerState().equalsIgnoreCase("Active")) {

                // Cleared before the callback runs, so onComplete may call powerOn and start a new
                // request; the callback is then nulled so a later PowerEvent does not notify it a
                // second time.
                owner.powerRequested = false;
                if (owner.callback != null) {
                    owner.callback.onComplete();
                    owner.callback = null;
                }
            }
        }
    }
}
