/*
 * The Runnable that streamNotifications submits to its executor; it runs the poller's blocking
 * poll loop on that thread.
 */
package com.dorvovex.tv.notifications;

class PollTask implements Runnable {
    final NotificationPoller poller;
    final c.a.j.a_2<String> emitter;
    final String authorization;

    PollTask(NotificationPoller poller, c.a.j.a_2<String> emitter, String authorization) {
        this.poller = poller;
        this.emitter = emitter;
        this.authorization = authorization;
    }

    @Override public void run() {
        // Clearing cancelled here lets a poller stream again after an earlier CancelTask has set
        // the flag.
        poller.cancelled = false;
        poller.poll(emitter, authorization);
    }
}
