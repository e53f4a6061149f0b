/*
 * Ignores the Subscription it receives and returns the Broadcast given at construction, so
 * loadScheduleDetails ends with the same object that RecordingScheduleAcceptor updated.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.subscription.model.Subscription;

final class RecordingFallback implements c.a.d.j<Subscription, Broadcast> {
    final Broadcast recording;

    RecordingFallback(Broadcast recording) {
        this.recording = recording;
    }

    @Override
    public Broadcast apply(Subscription subscription) throws Exception {
        return recording;
    }
}
