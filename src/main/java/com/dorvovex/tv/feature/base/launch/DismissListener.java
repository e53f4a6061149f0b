/*
 * Dialog handler that, for a positive position, reports the session through ContentLauncher and
 * shows the channel-added notice; a position of zero or less does nothing.
 */
package com.dorvovex.tv.feature.base.launch;

import android.content.DialogInterface;

import com.dorvovex.tv.dialog.ChannelDialogs;
import com.dorvovex.tv.feature.main.MainActivity;

final class DismissListener implements DialogInterface.OnClickListener {

  final int position;
  final MainActivity activity;

  DismissListener(int position, MainActivity activity) {

    this.position = position;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    if (position > 0) {

      ContentLauncher.reportSession(activity);
      ChannelDialogs.showChannelAddedNotice(activity, position);
    }
  }
}
