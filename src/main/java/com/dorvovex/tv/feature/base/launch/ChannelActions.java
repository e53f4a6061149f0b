/*
 * Channel actions, implemented by ChannelPresenter: select a channel, test whether it is playable,
 * or request a record.
 */
package com.dorvovex.tv.feature.base.launch;

import com.dorvovex.tv.model.channel.Channel;

public interface ChannelActions {
  void onChannelSelected(String id, Channel channel);

  boolean isPlayable(Channel channel);

  void onRecordRequested(Channel channel);
}
