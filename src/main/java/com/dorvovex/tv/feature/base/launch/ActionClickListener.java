/*
 * Dialog click handler that passes the captured id and channel to
 * ChannelActions.onChannelSelected, whichever button was pressed.
 */
package com.dorvovex.tv.feature.base.launch;

import android.content.DialogInterface;

import com.dorvovex.tv.model.channel.Channel;

final class ActionClickListener implements DialogInterface.OnClickListener {

  final ChannelActions actions;
  final String channelId;
  final Channel channel;

  ActionClickListener(final ChannelActions actions, final String channelId, final Channel channel) {

    this.actions = actions;
    this.channelId = channelId;
    this.channel = channel;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    actions.onChannelSelected(channelId, channel);
  }
}
