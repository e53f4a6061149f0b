/*
 * Saves each emitted map of LocalizedTitle values as the presenter's cachedDetails, which
 * ChannelEnricher passes to RecordingItemMapper2 for every broadcast. A newer map replaces the old
 * one.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.content.model.LocalizedTitle;

import io.reactivex.functions.Consumer;

import java.util.Map;

class StoredChannelMapConsumer implements Consumer<Map<String, LocalizedTitle>> {
    final ChannelGuidePresenter presenter;

    StoredChannelMapConsumer(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Map<String, LocalizedTitle> stringEpisodeItemMap) throws Exception {
        presenter.cachedDetails = stringEpisodeItemMap;
    }
}
