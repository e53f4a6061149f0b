/*
 * Forwards a channel selected in the guide timeline to the presenter's selectChannel.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.epg.timeline.ItemSelectionListener;
import com.dorvovex.tv.model.channel.Channel;

/**
 * Forwards the selected channel to the presenter
 */
class RecordingListener implements ItemSelectionListener {

    final TvGuideFragment fragment;

    RecordingListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Channel channel) {
        // A selection that arrives while the presenter is null is dropped, not queued.
        if (fragment.presenter != null) {
            fragment.presenter.selectChannel(channel);
        }
    }
}
