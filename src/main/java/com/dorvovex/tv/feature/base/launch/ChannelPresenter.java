/*
 * Presenter that connects a ChannelView to the channel manager for selecting channels and handling
 * record requests. onChannelSelected loads the current-program bouquet and hands it to
 * ChannelAddSubscriber. That chain ends in the shared DownloadObserver, which reports the
 * channel's index and clears the cached list. onRecordRequested disposes earlier subscriptions,
 * loads the channels from the cache or fresh, and lets ChannelListSubscriber find the channel. The
 * selectedChannel and channels fields are package state shared with these helper classes.
 */
package com.dorvovex.tv.feature.base.launch;

import java.util.List;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

import c.a.o;

public class ChannelPresenter implements ChannelActions {

  static final String TAG = "com.dorvovex.tv.feature.base.c.h";

  /**
   * Cached channel list; null means the next loadChannels queries the manager, and
   * DownloadObserver resets it to null after each selection.
   */
  List<Channel> channels;
  Channel selectedChannel = null;
  ChannelView view;

  public DisposableList disposables;

  /**
   * A single observer, created once in the constructor and reused for every selection chain.
   */
  final o<Bouquet> observer;

  public ChannelPresenter(final ChannelView presenter) {

    this.view = presenter;
    this.disposables = new DisposableList();
    this.observer = createObserver();
  }

  private o<Bouquet> createObserver() {

    return new DownloadObserver(this);
  }

  private c.a.k<List<Channel>> loadChannels() {

    // With no cache, c.a.k.a gets two sources: the current-program result mapped to an empty list,
    // and the channel list, which ChannelListConsumer caches. Otherwise the cached list is used.
    return channels == null
        ? c.a.k.a(
        ServiceLocator.channelManager.getCurrentProgram().b(new EmptyListMapper(this)), ServiceLocator.channelManager.getChannels(false).b(new ChannelListConsumer(this))
    ) : c.a.k.b(channels);
  }

  @Override
  public void onChannelSelected(final String id, final Channel channel) {

    // nothing to do while the session has expired
    if (SessionExpiry.isActive()) return;

    // ChannelAddSubscriber.onSubscribe adds this subscription to disposables.
    ServiceLocator.channelManager.getCurrentProgram().b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new ChannelAddSubscriber(this, channel));
  }

  @Override
  public boolean isPlayable(final Channel itemChannel) {

    // Both conditions must hold, so a channel whose plain status is 6 is never playable, even in
    // standby mode.
    return ServiceLocator.channelManager.isStandbyMode() && RecordingAvailability.getPlainChannelStatus(itemChannel) != 6;
  }

  @Override
  public void onRecordRequested(final Channel channel) {

    // Earlier subscriptions, including a pending selection chain, are disposed before the new
    // lookup starts.
    disposables.disposeAll();

    loadChannels()
        .b(c.a.i.a_2.b())
        .a(c.a.a.b.b_2.a())
        .a(new ChannelListSubscriber(this, channel));
  }
}
