/*
 * Side-effect step that caches the loaded channel list in the presenter; later loadChannels calls
 * reuse it until DownloadObserver clears it.
 */
package com.dorvovex.tv.feature.base.launch;

import java.util.List;

import com.dorvovex.tv.model.channel.Channel;

class ChannelListConsumer implements c.a.d.d_2<List<Channel>> {

  final ChannelPresenter presenter;

  ChannelListConsumer(ChannelPresenter presenter) {

    this.presenter = presenter;
  }

  @Override
  public void accept(final List<Channel> channels) throws Exception {

    presenter.channels = channels;
  }
}
