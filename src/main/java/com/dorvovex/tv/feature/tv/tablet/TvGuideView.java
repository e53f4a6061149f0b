package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.feature.base.launch.ChannelActions;

/**
 * Interface describing requirements for the presenter of the main guide on tablet.
 */
public interface TvGuideView extends ChannelActions {

    /**
     * Scrolls so that the given time in milliseconds sits offsetDp from the edge, animating over
     * animationTimeMs.
     */
    void scrollToTime(long timeInMillis, int offsetDp, int animationTimeMs);

    void showChannels(TimeWindow timeWindow);

    /**
     * Like showChannels, but limited to channels matching searchTerm.
     */
    void showChannelsFor(TimeWindow timeWindow, String searchTerm);

    String getTitle();

    void dispose();

    void selectChannel(Channel channel);

    void showLoading();

}
