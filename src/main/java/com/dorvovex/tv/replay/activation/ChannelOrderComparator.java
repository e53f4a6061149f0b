/*
 * Sort order that ChannelPartitioner applies to both sections of the list, through the presenter's
 * channelComparator field.
 */
package com.dorvovex.tv.replay.activation;

import java.util.Comparator;

import com.dorvovex.tv.model.channel.Channel;

// Orders channels by their first position; channels without one come first.
class ChannelOrderComparator implements Comparator<Channel> {
    private final ReplayActivationPresenterImpl presenter;

    ChannelOrderComparator(
            ReplayActivationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(Channel channel1, Channel channel2) {
        // -1 stands for a missing or empty positions list. Example: first positions 3 and 10 give
        // 3 - 10 = -7, so the channel at 3 sorts first.
        int orderChannel1 = -1;
        int orderChannel2 = -1;
        if (channel1.getPositions() != null && channel1.getPositions().size() > 0) {
            orderChannel1 = channel1.getPositions().get(0).getPosition();
        }
        if (channel2.getPositions() != null && channel2.getPositions().size() > 0) {
            orderChannel2 = channel2.getPositions().get(0).getPosition();
        }
        return orderChannel1 - orderChannel2;
    }
}
