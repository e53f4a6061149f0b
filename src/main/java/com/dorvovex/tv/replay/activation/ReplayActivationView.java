/*
 * Callbacks the presenter's observers use to update the screen: channels with the activate section
 * size, the replay duration, and the result of saving.
 */
package com.dorvovex.tv.replay.activation;

import java.util.List;

import com.dorvovex.tv.model.channel.Channel;

public interface ReplayActivationView {
    void hideProgress();

    void showChannels(List<Channel> channels, int channelsActivated);

    void showDuration(long duration);

    void onActivated();

    void onActivationFailed();
}
