/*
 * Pairs a day's programmes with the channel whose id matches the requested one, for
 * BroadcastMapper to use.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.util.Pair;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class SelectedEntryZipper implements c.a.d.b_2<List<ContentItem>, List<Channel>, Pair<List<ContentItem>, Channel>> {
    final ChannelPresenter presenter;
    final int entryId;

    SelectedEntryZipper(ChannelPresenter presenter, int entryId) {
        this.presenter = presenter;
        this.entryId = entryId;
    }

    @Override
    public Pair<List<ContentItem>, Channel> apply(List<ContentItem> broadcasts, List<Channel> channels) throws Exception {
        // The first channel with a matching id is used; for example, id 7 against channels 3 and 7
        // gives channel 7. If nothing matches, a new Channel is paired so the chain still emits.
        for (Channel channel : channels) {
            if (channel.getId() == entryId) {
                return new Pair<>(broadcasts, channel);
            }
        }

        return new Pair<>(broadcasts, new Channel());
    }
}
