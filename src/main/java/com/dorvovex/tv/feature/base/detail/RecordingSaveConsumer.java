/*
 * Step run with the subscription inside createItemObservable that writes recording availability
 * and the channel's charge type onto the shared ProgramInfo before the chain emits it.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.detail.ProgramInfo;

class RecordingSaveConsumer implements c.a.d.d_2<Subscription> {
    final DetailRepository detail;
    final ProgramInfo item;
    final Channel recording;
    final boolean forceRefresh;

    RecordingSaveConsumer(DetailRepository detail, ProgramInfo item, Channel recording, boolean forceRefresh) {
        this.detail = detail;
        this.item = item;
        this.recording = recording;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        // The status is worked out from the item's start and end times, the channel, the
        // subscription's features, the recording event already stored on the item, and
        // forceRefresh.
        item.setState(RecordingAvailability.getStatus(
                item.getStartMillis(),
                item.getEndMillis(),
                recording,
                subscription.getFeatures(),
                item.getRecordingEvent(),
                forceRefresh
        ));
        item.setChannelChargeType(recording.getChargeType());
    }
}
