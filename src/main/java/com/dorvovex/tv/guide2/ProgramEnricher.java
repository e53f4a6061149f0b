/*
 * Combines a list of per-channel program keys with Features and fills in each entry's recording
 * state, replay start, encryption flag and recording item. Program and broadcast maps come from
 * the GuidePresenter reached through the ProgramLoadMapper's owner, which creates this object with
 * its channel list as dates. Entries are changed in place, and the same list is returned.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;

import java.util.List;

class ProgramEnricher implements c.a.d.b_2<List<ItemKey>, Features, List<ItemKey>> {
    final ProgramLoadMapper owner;
    final List dates;

    ProgramEnricher(ProgramLoadMapper owner, List dates) {
        this.owner = owner;
        this.dates = dates;
    }

    public List<ItemKey> enrichPrograms(List<ItemKey> channelsData, Features settings) throws Exception {

        for (ItemKey channelData : channelsData) {
            for (ChannelEntry entry : channelData.getItems()) {
                BroadcastEvent event = new BroadcastEvent();
                // An entry with no program in programsById gets an empty BroadcastEvent, so its
                // status and recording item are still computed.
                if (owner.owner.programsById.containsKey(entry.getId())) {
                    event = owner.owner.programsById.get(entry.getId());
                }

                entry.setState(
                        RecordingAvailability.getStatus(
                                entry.getStartMillis(), entry.getEndMillis(),
                                channelData.getItem(),
                                settings,
                                event
                        )
                );

                // The replay start and the encryption flag come from the channel item; the flag is
                // read from its first channel shape.
                entry.setReplayServiceStartTime(channelData.getItem().getReplayStart());

                entry.setChannelOTTEncrypted(channelData.getItem().getChannelShapes().get(0).isOttEncrypted());

                entry.setRecording(RecordingItemMapper2.buildEpisodeItem(event, owner.owner.broadcastsById, dates));
            }
        }
        return channelsData;
    }

    @Override
    public List<ItemKey> apply(List<ItemKey> channelsData, Features settings) throws Exception {
        // Delegates to enrichPrograms, which modifies the list in place, and returns the same list
        // object it was given.
        enrichPrograms(channelsData, settings);
        return channelsData;
    }
}
