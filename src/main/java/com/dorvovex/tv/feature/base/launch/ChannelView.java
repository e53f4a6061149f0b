/*
 * View callbacks from ChannelPresenter: a channel to show, or a channel together with its
 * position.
 */
package com.dorvovex.tv.feature.base.launch;

import com.dorvovex.tv.model.channel.Channel;

public interface ChannelView {

  void onChannelLoaded(Channel updatedChannel);

  void onChannelPositioned(Channel channel, int i);
}
