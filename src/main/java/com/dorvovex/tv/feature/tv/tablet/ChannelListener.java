/*
 * Opens the detail screen for a channel entry picked in the guide timeline, by mapping it with
 * ItemMapper.fromBasicItem and handing it to the main activity's content router.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.epg.timeline.ChannelUpdateListener;
import com.dorvovex.tv.app.ItemMapper;

/**
 * Opens the given item through the navigator of the main activity
 */
class ChannelListener implements ChannelUpdateListener {

    final TvGuideFragment fragment;

    ChannelListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdapterChanged(ChannelEntry item) {
        // mainActivity is read when the callback fires and is not checked for null here.
        fragment.mainActivity.getContentRouter().showDetail(ItemMapper.fromBasicItem(item));
    }
}
