/*
 * Pending action after a failed geoblocking check. It shows a geoblocking dialog, adding a
 * watch-from-beginning choice through RewindClickListener when isPausedPosition holds. It then
 * reports an ErrorInfo whose code depends on roaming and whose Broadcast carries the recording's
 * id and channel id.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.dialog.PlaybackDialogs;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;

class ErrorReportAction implements PlayerAction {
  final ChannelPlaybackGuard guard;

  ErrorReportAction(ChannelPlaybackGuard guard) {
    this.guard = guard;
  }

  @Override public void run() {
    if (guard.isPausedPosition()) {
      PlaybackDialogs.geoBlockingWatchFromBeginning(guard.getContext(),
          new RewindClickListener(this));
    } else {
      PlaybackDialogs.geoBlocking(guard.getContext());
    }
    ErrorCode code;
    if (NetworkUtils.isRoaming(guard.getContext())) {
      code = ErrorCode.ERROR_1041_roaming;
    } else {
      code = ErrorCode.ERROR_1041_no_roaming;
    }

    // The description is the code name followed by a space and a colon.
    String description = code.getName() + " :";
    Broadcast broadcast = new Broadcast();
    // A null recording sends a Broadcast with neither id nor channel set; a null id leaves only
    // the id unset while the channel id is still copied.
    if (guard.recording != null) {
      if (guard.recording.getId() != null) {
        broadcast.setId(guard.recording.getId());
      }
      broadcast.setChannelId(guard.recording.getChannelId());
    }
    ErrorInfo error = new ErrorInfo(code, description, broadcast);
    ErrorReporter.getInstance().startErrorService(error);
  }
}
