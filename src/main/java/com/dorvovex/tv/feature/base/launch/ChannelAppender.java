/*
 * Combiner that returns the bouquet unchanged and stores the freshly loaded channel as the
 * presenter's selectedChannel, so DownloadObserver reports that instance.
 */
package com.dorvovex.tv.feature.base.launch;

import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.model.channel.Channel;

class ChannelAppender implements c.a.d.b_2<Bouquet, Channel, Bouquet> {

  final ChannelAddSubscriber parent;

  ChannelAppender(ChannelAddSubscriber owner) {

    this.parent = owner;
  }

  @Override
  public Bouquet apply(final Bouquet bouquet, final Channel channel) throws Exception {

    parent.presenter.selectedChannel = channel;
    return bouquet;
  }
}
