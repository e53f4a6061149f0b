/*
 * Dialog handler for continuing past the low-storage warning. It resumes at
 * PlaybackActions.checkMobileData with the captured id, context and asset, so the mobile-data
 * check still applies.
 */
package com.dorvovex.tv.feature.base.download;

import android.content.Context;
import android.content.DialogInterface;

import com.dorvovex.tv.model.content.Asset;

final class PlaybackClickListener implements DialogInterface.OnClickListener {

  final String channelId;
  final Context context;
  final Asset channel;

  PlaybackClickListener(final String channelId, final Context context, final Asset channel) {

    this.channelId = channelId;
    this.context = context;
    this.channel = channel;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {

    PlaybackActions.checkMobileData(channelId, context, channel);
  }
}
