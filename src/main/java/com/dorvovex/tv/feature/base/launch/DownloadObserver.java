/*
 * Shared observer at the end of the selection chain: it adds its subscription to the presenter's
 * disposables and, on each bouquet, reports selectedChannel at its index plus one.
 */
package com.dorvovex.tv.feature.base.launch;

import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.util.Logger;

import c.a.o;

class DownloadObserver implements o<Bouquet> {

  final ChannelPresenter presenter;

  DownloadObserver(ChannelPresenter presenter) {

    this.presenter = presenter;
  }

  @Override
  public void a(final c.a.b.b_2 d) {
    presenter.disposables.add(d);
  }

  @Override
  public void a(final Bouquet b) {

    // indexOf receives the int id boxed as an Integer; e.g. index 4 is reported as position 5, and
    // a missing id (-1) is reported as 0.
    final int channelIndex = b.getItems().indexOf(presenter.selectedChannel.getId());
    // Clearing the cache makes the next loadChannels query the manager again.
    presenter.channels = null;
    presenter.view.onChannelPositioned(presenter.selectedChannel, channelIndex + 1);
    presenter.selectedChannel = null;
  }

  @Override
  public void a(final Throwable e) {
    Logger.error(ChannelPresenter.TAG, "error downloading channels", e);
    // selectedChannel is cleared on both success and error, so each bouquet event needs a fresh
    // selection first.
    presenter.selectedChannel = null;
  }

  @Override
  public void A() {
    Logger.debug(ChannelPresenter.TAG, "completed");
  }
}
