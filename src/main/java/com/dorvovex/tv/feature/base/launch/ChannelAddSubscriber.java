/*
 * Handles the bouquet loaded when a channel is selected. It appends the channel's id to the
 * bouquet items and wraps the bouquet in a BouquetEntity. It then combines the channel manager's
 * result for that entity with a fresh channel lookup through ChannelAppender. The result goes to
 * the presenter's shared observer, which reports the channel's new position.
 */
package com.dorvovex.tv.feature.base.launch;

import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.bouquet.model.BouquetEntity;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.LoggingObserver;

class ChannelAddSubscriber extends LoggingObserver<Bouquet> {

  final Channel channel;
  final ChannelPresenter presenter;

  ChannelAddSubscriber(ChannelPresenter presenter, Channel channel) {
    this.presenter = presenter;
    this.channel = channel;
  }

  @Override
  public void onSubscribe(io.reactivex.disposables.Disposable d) {
    // Adding the subscription lets the presenter cancel it through disposables.disposeAll.
    presenter.disposables.add(d);
  }

  @Override
  public void onNext(Bouquet t) {
    // selectedChannel is set before the chain runs because DownloadObserver reads it;
    // ChannelAppender later replaces it with the freshly loaded channel.
    presenter.selectedChannel = this.channel;

    final int id = this.channel.getId();

    t.getItems().add(Integer.valueOf(id));

    final BouquetEntity entry = new BouquetEntity(t);

    c.a.k.a(ServiceLocator.channelManager.getEpgEvent(entry), ServiceLocator.channelManager.getChannel(channel.getId()), new ChannelAppender(this))
        .b(c.a.i.a_2.b())
        .a(c.a.a.b.b_2.a())
        .a(presenter.observer);
  }

}
