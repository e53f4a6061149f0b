/*
 * For each Subscription it receives, recomputes the item's recording state from the item's start
 * and end times, the selected channel, the subscription's features and the item's recording event.
 * It then copies the channel's charge type onto the item, changing that ProgramInfo in place.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;

final class ItemUpdateConsumer implements c.a.d.d_2<Subscription> {

    final ProgramInfo item;
    final Channel selection;

    ItemUpdateConsumer(ProgramInfo item, Channel selection) {
        this.item = item;
        this.selection = selection;
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        item.setState(RecordingAvailability.getStatus(item.getStartMillis(), item.getEndMillis(), selection, subscription.getFeatures(), item.getRecordingEvent()));
        item.setChannelChargeType(selection.getChargeType());
    }
}
