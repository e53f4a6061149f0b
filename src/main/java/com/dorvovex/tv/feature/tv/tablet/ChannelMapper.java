/*
 * Turns a channel list into ItemKey rows, one per channel in the same order, and can first filter
 * the list again through the presenter's search query.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.session.ItemKey;

import java.util.ArrayList;
import java.util.List;

class ChannelMapper implements c.a.d.j<List<Channel>, List<ItemKey>> {
    final TabletGuidePresenter owner;
    final boolean refreshNeeded;

    ChannelMapper(TabletGuidePresenter owner, boolean refreshNeeded) {
        this.owner = owner;
        this.refreshNeeded = refreshNeeded;
    }

    @Override
    public List<ItemKey> apply(List<Channel> channels) throws Exception {
        if (refreshNeeded) {
            // Filtering again overwrites the presenter's filteredChannels, so CacheAwareMapper
            // then returns this new list.
            owner.filteredChannels = owner.filterByQuery(channels);
            channels = owner.filteredChannels;
        }
        // Sized to the channel count, so an empty channel list yields an empty row list.
        final List<ItemKey> wrapperFrames = new ArrayList<>(channels.size());
        for (Channel frame : channels) {
            ItemKey wrapper = new ItemKey();
            wrapper.setItem(frame);
            wrapperFrames.add(wrapper);
        }
        return wrapperFrames;
    }
}
