/*
 * Maps any bouquet to a new empty channel list and ignores its contents;
 * ChannelPresenter.loadChannels uses it for the current-program source.
 */
package com.dorvovex.tv.feature.base.launch;

import java.util.ArrayList;
import java.util.List;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.bouquet.model.Bouquet;

class EmptyListMapper implements c.a.d.j<Bouquet, List<Channel>> {

  final ChannelPresenter presenter;

  EmptyListMapper(ChannelPresenter presenter) {

    this.presenter = presenter;
  }

  @Override
  public List<Channel> apply(final Bouquet lineup) throws Exception {

    return new ArrayList<>();
  }
}
