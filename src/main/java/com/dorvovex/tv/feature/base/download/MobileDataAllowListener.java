/*
 * Dialog button handler that stores permission to download over mobile networks in AppPreferences
 * and then continues with PlaybackActions.playOrQueue for the captured id and asset. Because the
 * preference is saved, later checkMobileData calls skip the warning.
 */
package com.dorvovex.tv.feature.base.download;

import android.content.DialogInterface;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.AppPreferences;

final class MobileDataAllowListener implements DialogInterface.OnClickListener {
  final String channelId;
  final Asset channel;

  MobileDataAllowListener(final String channelId, final Asset channel) {

    this.channelId = channelId;
    this.channel = channel;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {

    AppPreferences.getInstance().setDownloadWithMobileNetwork(true);
    PlaybackActions.playOrQueue(channelId, channel);
  }
}
