/*
 * Turns one day of programmes for a single channel, plus the viewer's subscription, into the
 * ChannelEntry rows the channel screen shows. ChannelPresenter uses it as the last combining step
 * of its load chain. The rows keep the order of the incoming programme list.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.util.Pair;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.channel.ChannelShape;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.app.MovieMapper;

import java.util.ArrayList;
import java.util.List;

class BroadcastMapper implements c.a.d.b_2<Pair<List<ContentItem>, Channel>, Subscription, List<ChannelEntry>> {
    final ChannelPresenter presenter;

    BroadcastMapper(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<ChannelEntry> apply(Pair<List<ContentItem>, Channel> broadcasts, Subscription subscription) throws Exception {
        List<ChannelEntry> result = new ArrayList<>();

        for (ContentItem broadcast : broadcasts.first) {
            ChannelEntry item = MovieMapper.fromMovie(broadcast);
            // The status comes from the programme's start and end times, checked against the
            // channel and the subscription's features. A new BroadcastEvent is built for each
            // programme.
            item.setState(
                RecordingAvailability.getStatus(
                    broadcast.getStartMillis(),
                    broadcast.getEndMillis(),
                    broadcasts.second,
                    subscription.getFeatures(),
                    new BroadcastEvent()
                )
            );

            // The replay start and the encryption flag belong to the channel, so every row gets
            // the same values. Only the first channel shape decides the flag.
            item.setReplayServiceStartTime(broadcasts.second.getReplayStart());
            ChannelShape shape = broadcasts.second.getChannelShapes().get(0);
            boolean isOttEncrypted = shape.isOttEncrypted();
            item.setChannelOTTEncrypted(isOttEncrypted);
            result.add(item);
        }

        return result;
    }
}
