package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.channel.ChannelShape;

import java.util.List;

class NextEntrySelector implements c.a.d.b_2<DeviceUpdate, List<Channel>, Channel> {

    final PlayerPresenter owner;
    final int position;
    final boolean wrap;

    NextEntrySelector(PlayerPresenter presenter, int position, boolean wrap) {
        this.owner = presenter;
        this.position = position;
        this.wrap = wrap;
    }

    /**
     * Returns null for a missing or empty list and for position 0. Each channel must have at least
     * one shape.
     */
    @Override
    public Channel apply(DeviceUpdate filter, List<Channel> channels) throws Exception {

        if (channels == null || channels.isEmpty() || position == 0) {
            return null;
        }
        Channel channel = null;
        Channel current = new Channel();
        current.setId(position);
        int index = channels.indexOf(current);
        // Skip encrypted channels while the filter is not active.
        while (channel == null) {
            // index starts at the current channel's place, so the current channel itself is not
            // the first candidate.
            index = owner.nextIndex(index, channels.size(), wrap);
            channel = channels.get(index);
            ChannelShape shape = channel.getChannelShapes().get(0);
            if (shape.isOttEncrypted() && filter.isActive() == false) {
                channel = null;
            }
        }
        return channel;
    }
}
