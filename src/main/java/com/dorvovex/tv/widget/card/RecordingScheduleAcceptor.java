/*
 * Sets one Broadcast's availability from a Subscription. RecordingAvailability.getStatus receives
 * the broadcast's start and end time, the channel given at construction, the subscription features
 * and the recording event. ContentMapper.toStatusCode converts the returned int before it is
 * stored.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;

final class RecordingScheduleAcceptor implements c.a.d.d_2<Subscription> {
    final Broadcast recording;
    final Channel filter;

    RecordingScheduleAcceptor(Broadcast recording, Channel filter) {
        this.recording = recording;
        this.filter = filter;
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        // The recording event is read at call time, so RecordingDetailsLoader must run before this
        // step for the event to match the schedule.
        final int availability = RecordingAvailability.getStatus(
                recording.getStartMillis(), recording.getEndMillis(),
                filter, subscription.getFeatures(), recording.getRecordingEvent());
        recording.setAvailability(ContentMapper.toStatusCode(availability));
    }
}
