/*
 * Combines a subscription and the full channel record into the broadcast being prepared for
 * playback. It caps time-shift and replay durations by both the subscription and the channel,
 * copies the first channel shape's OTT encryption flag, and sets the advertising flag from the
 * current session. The broadcast given to the constructor is changed in place and returned, so
 * callers holding it see the new values.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.model.channel.Availability;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.session.ChannelEntry;

class BroadcastUpdater implements c.a.d.b_2<Subscription, Channel, ChannelEntry> {
    final StreamLoader source;
    final ChannelEntry broadcast;

    BroadcastUpdater(StreamLoader source, ChannelEntry broadcast) {
        this.source = source;
        this.broadcast = broadcast;
    }

    @Override
    public ChannelEntry apply(Subscription subscription, Channel fullChannel) throws Exception {
        // Channel-derived fields are copied only when the channel matches the broadcast's channel;
        // the advertising flag below is set in every case.
        if (fullChannel.getId() == broadcast.getChannelId()) {
            Availability timeshift = fullChannel.getOttTimeShift();

            if (timeshift != null && timeshift.getState() == 1) {
                // Takes the smaller limit: for example, a subscription value of 3,600,000 and a
                // channel value of 7,200,000 give 3,600,000. Only state 1 applies a value, so
                // other states leave the old duration.
                broadcast.setTimeShiftDuration(Math.min(subscription.getFeatures().getTimeshiftDuration(), timeshift.getDuration()));
            }

            Availability replay = fullChannel.getOttReplayTv();

            if (replay != null && replay.getState() == 1) {
                broadcast.setReplayDuration(Math.min(subscription.getFeatures().getReplayTvDuration(), replay.getDuration()));
            }

            // Reads the first shape only, so an empty shape list throws here. StreamRequestMapper
            // later uses this flag to pick low-latency DASH.
            broadcast.setChannelOTTEncrypted(fullChannel.getChannelShapes().get(0).isOttEncrypted());
        }

        Session session = ServiceLocator.authManager.getSession();
        // Advertising is on when there is no session, or when the first service has an
        // advertisement whose enabled flag is true. Missing or empty services, an absent
        // advertisement or a disabled one turn it off.
        broadcast.setHasAdvertising(session == null
                || !(session.getServices() == null || session.getServices().isEmpty()
                || session.getServices().get(0).getAdvertisement() == null
                || !session.getServices().get(0).getAdvertisement().getEnabled()));

        return broadcast;
    }
}
