/*
 * Dialog handler that clears the playable-only channel flag and opens the channel through
 * ContentLauncher.openInPlayer with true as its second argument. After that it shows the
 * channel-added notice for a positive position. Unlike DismissListener, it does not report the
 * session.
 */
package com.dorvovex.tv.feature.base.launch;

import android.content.DialogInterface;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.dialog.ChannelDialogs;
import com.dorvovex.tv.feature.main.MainActivity;

final class RecordConfirmListener implements DialogInterface.OnClickListener {

  final Channel channel;
  final MainActivity activity;
  final int position;

  RecordConfirmListener(Channel channel, MainActivity activity, int position) {

    this.channel = channel;
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    AppPreferences.getInstance().setPlayableOnlyChannelFlag(false);

    ContentLauncher.openInPlayer(channel, true, activity);

    if (position > 0) ChannelDialogs.showChannelAddedNotice(activity, position);
  }
}
