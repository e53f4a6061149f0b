/*
 * Error action of LiveStartPolicy. It shows the geo-blocking dialog, then reports an ErrorInfo.
 * The error code depends on whether the device is roaming, the message is the code name followed
 * by " :", and the Broadcast carries the channel id.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.dialog.PlaybackDialogs;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;

class ShowRoamingErrorAction implements PlayerAction {

    final LiveStartPolicy policy;

    ShowRoamingErrorAction(LiveStartPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void run() {
        PlaybackDialogs.geoBlocking(policy.getContext());

        ErrorCode errorCode = NetworkUtils.isRoaming(policy.getContext()) ? ErrorCode.ERROR_1041_roaming :
                ErrorCode.ERROR_1041_no_roaming;

        String errorMessage = errorCode.getName() + " :";

        Broadcast broadcast = new Broadcast();
        // Without a channel, the Broadcast is reported with no channel id set.
        if (policy.asset != null) {
            broadcast.setChannelId(policy.asset.getId());
        }

        ErrorReporter.getInstance().startErrorService(new ErrorInfo(errorCode, errorMessage, broadcast));
    }
}
