package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.epg.timeline.EpgData;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.feature.base.launch.ChannelView;

import java.util.List;

/**
 * Interface describing requirements for objects which represent tv guide data on tablet.
 */
public interface TvGuideDataView extends ChannelView {

    /**
     * Shows a single guide entry.
     */
    void showProgram(EpgData item);

    void showRecordDialog(ContentItem item, Channel channelItem);

    /**
     * Shows the programmes identified by these keys.
     */
    void showPrograms(List<ItemKey> items);

    /**
     * Shown instead of showPrograms when there is nothing to list.
     */
    void showEmpty();

    void hideLoading();
}
