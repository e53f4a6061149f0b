/*
 * Wraps each channel in an ItemKey of kind 3, keeping input order. When selectFirst is set, it
 * first picks the first channel's lineup on the presenter. A null list gives an empty result
 * without touching the presenter.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.session.ItemKey;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class ChannelsFromListFunction implements Function<List<Channel>, List<ItemKey>> {
    final ChannelGuidePresenter presenter;
    final boolean selectFirst;

    ChannelsFromListFunction(ChannelGuidePresenter presenter, boolean selectFirst) {
        this.presenter = presenter;
        this.selectFirst = selectFirst;
    }

    @Override
    public List<ItemKey> apply(List<Channel> channels) throws Exception {
        List<ItemKey> itemKeys = new ArrayList<>();
        if (channels == null) {
            return itemKeys;
        }

        // Skipped for an empty list so get(0) cannot throw. The lineup pick runs again each time
        // this function is applied.
        if (selectFirst && channels.size() > 0) {
            presenter.selectLineup(channels.get(0).getRadioChannelId());
        }

        for (Channel channel : channels) {
            ItemKey itemKey = new ItemKey();
            // Kind 3 marks radio rows (tab 1); TV rows are kind 2.
            itemKey.setKind(3);
            itemKey.setItem(channel);
            itemKeys.add(itemKey);
        }
        return itemKeys;
    }
}
