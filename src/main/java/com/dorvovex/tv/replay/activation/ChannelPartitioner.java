/*
 * Turns the full channel list into the list the replay screen shows, paired with the size of its
 * first section. The adapter uses that size as activeCount to place the headers.
 */
package com.dorvovex.tv.replay.activation;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

import com.dorvovex.tv.model.channel.Channel;

// Puts channels that can be activated first, then the already activated ones.
class ChannelPartitioner implements Function<List<Channel>, Pair<List<Channel>, Integer>> {
    private final ReplayActivationPresenterImpl presenter;

    ChannelPartitioner(ReplayActivationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Pair<List<Channel>, Integer> apply(List<Channel> channels) throws Exception {
        Pair<List<Channel>, Integer> result;

        List<Channel> activable = new ArrayList<>();
        List<Channel> watchable = new ArrayList<>();
        List<Channel> activatedList = new ArrayList<>();

        // Channels with replay available go to the activated section. Others are kept only if they
        // are watchable now. Example: A (replay), B (watchable), C (neither) and D (watchable)
        // yield [B, D, A], each part sorted, with count 2. An empty input yields an empty list and
        // 0.
        for (Channel channel : channels) {
            if (channel.isNpvrAvailable()) {
                activatedList.add(channel);
            } else if (channel.isWatchableNow()) {
                activable.add(channel);
            }
        }

        int activableSize = activable.size();

        Collections.sort(activable, presenter.channelComparator);
        Collections.sort(activatedList, presenter.channelComparator);

        watchable.addAll(activable);
        watchable.addAll(activatedList);

        result = new Pair<>(watchable, activableSize);

        return result;
    }
}
