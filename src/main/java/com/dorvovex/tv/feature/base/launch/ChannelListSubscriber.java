/*
 * Looks up the requested channel in a loaded list and informs the view: onChannelPositioned at
 * position 0 when it is found, otherwise onChannelLoaded with the requested channel.
 */
package com.dorvovex.tv.feature.base.launch;

import java.util.List;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.LoggingObserver;

class ChannelListSubscriber extends LoggingObserver<List<Channel>> {

  final ChannelPresenter presenter;
  final Channel channel;

  ChannelListSubscriber(ChannelPresenter presenter, Channel channel) {
    this.presenter = presenter;
    this.channel = channel;
  }

  @Override
  public void onSubscribe(io.reactivex.disposables.Disposable d) {
    presenter.disposables.add(d);
  }

  @Override
  public void onNext(List<Channel> t) {
    // An empty list returns without calling the view at all.
    if (t.size() == 0) return;

    Channel targetChannel = null;
    final String channelId = String.valueOf(channel.getId());

    for (final Channel currentChannel : t) {
      // Ids are compared as decimal strings; an entry with id 0 is always skipped, even when the
      // requested channel's id is also 0.
      if (currentChannel.getId() != 0
          && String.valueOf(currentChannel.getId()).equalsIgnoreCase(channelId)) {
        targetChannel = currentChannel;
        break;
      }
    }

    if (targetChannel != null) {
      presenter.view.onChannelPositioned(targetChannel, 0);
    } else {
      presenter.view.onChannelLoaded(channel);
    }
  }
}
