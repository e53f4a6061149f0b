/*
 * Dialog handler for the mobile-data warning that goes on to PlaybackActions.playOrQueue for the
 * captured id and asset without changing the stored network preference.
 */
package com.dorvovex.tv.feature.base.download;

import android.content.DialogInterface;

import com.dorvovex.tv.model.content.Asset;

final class ProceedClickListener implements DialogInterface.OnClickListener {
  final String channelId;
  final Asset channel;

  ProceedClickListener(final String channelId, final Asset channel) {
    this.channelId = channelId;
    this.channel = channel;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    PlaybackActions.playOrQueue(channelId, channel);
  }
}
