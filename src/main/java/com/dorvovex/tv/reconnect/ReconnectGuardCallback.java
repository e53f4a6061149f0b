/*
 * Timeout action for a reconnect started by ReconnectTask: sets the playback session to null, then
 * calls the scheduler's ReconnectListener if one is set.
 */
package com.dorvovex.tv.reconnect;

import com.dorvovex.tv.core.ServiceLocator;

class ReconnectGuardCallback implements ReconnectGuard.Callback {

    final ReconnectTask owner;

    ReconnectGuardCallback(ReconnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout() {
        ServiceLocator.playbackService.setSession(null);
        if(owner.owner.listener != null) {
            owner.owner.listener.onReconnect();
        }
    }
}
