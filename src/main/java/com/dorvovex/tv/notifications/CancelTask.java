/*
 * Stops one notification stream by setting the poller's shared cancelled flag and cancelling its
 * polling Future.
 */
package com.dorvovex.tv.notifications;

import java.util.concurrent.Future;

class CancelTask implements c.a.d.a_2 {
    final NotificationPoller poller;
    final Future future;

    CancelTask(NotificationPoller poller, Future future) {
        this.poller = poller;
        this.future = future;
    }

    @Override public void run() throws Exception {
        poller.cancelled = true;
        // cancel(true) interrupts the polling thread, which ends a backoff sleep early so that the
        // loop can see cancelled.
        future.cancel(true);
    }
}
