/*
 * Timer task that arms ReconnectGuard with the current session id and a timeout callback, then
 * calls playbackService.resume and hands the result to ReconnectObserver.
 */
package com.dorvovex.tv.reconnect;

import com.dorvovex.tv.core.ServiceLocator;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {

    final ReconnectScheduler owner;

    ReconnectTask(ReconnectScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The guard is armed before resume, so a resume that never answers still ends by timeout.
        ReconnectGuard.getInstance().start(ServiceLocator.playbackService.getSessionId(), new ReconnectGuardCallback(this));

        ServiceLocator.playbackService.resume()
                .a(c.a.i.a_2.b())
                .a(new ReconnectObserver(this));
    }
}
