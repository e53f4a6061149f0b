/*
 * Listener for the watch-from-beginning choice in ErrorReportAction's geoblocking dialog. It
 * restarts the recording at -900000, playing it directly when a DetailFragment is visible and
 * otherwise opening its detail screen. The context must be a MainActivity; a null context does
 * nothing.
 */
package com.dorvovex.tv.playback.drm;

import android.content.DialogInterface;

import com.dorvovex.tv.feature.base.detail.DetailFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.app.ItemMapper;

class RewindClickListener implements DialogInterface.OnClickListener {
  final ErrorReportAction action;

  RewindClickListener(ErrorReportAction action) {
    this.action = action;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    if (action.guard.getContext() != null) {
      if (((MainActivity) action.guard.getContext())
          .getVisibleFragment() instanceof DetailFragment) {
        ((MainActivity) action.guard.getContext()).getOrientationHelper()
            .playChannel(action.guard.recording, -900000L);
      } else {
        ((MainActivity) action.guard.getContext()).getContentRouter()
            .showDetail(ItemMapper.fromBasicItem(action.guard.recording), true,
                -900000L);
      }
    }
  }
}
