/*
 * Turns button presses into playback-service commands and pulls session state back into the view.
 * refresh reads the current session's properties. The ContentId kind of the current item decides
 * the transport buttons, and a volume string sets the bar and the mute state. sendKey and
 * sendRecord fire notifyStatus requests, whose success consumers log and apply follow-up effects.
 */
package com.dorvovex.tv.remote2;

import android.app.Activity;

import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.ContentId;

class RemoteControlPresenter implements RemoteKeyListener {
    static final String TAG = "com.dorvovex.tv.c.h.b.i";
    private RemoteUiCallback remoteView;

    RemoteControlPresenter(RemoteUiCallback remoteView) {
        this.remoteView = remoteView;
    }


    @Override
    public void refresh() {
        // With a null session or null properties, refresh changes nothing in the view.
        Notification2 notification2 = ServiceLocator.playbackService.getSession();

        if (notification2 != null && notification2.getProperties() != null) {
            if (!StringUtils.isNullOrBlank(notification2.getProperties().getCurrentItem())) {
                ContentId id = new ContentId(notification2.getProperties().getCurrentItem());
                // Kind 6 passes true; every other kind passes false.
                boolean enable = id.getKind() == 6;
                remoteView.setButtonsEnabled(enable);
            }
            if (!StringUtils.isNullOrBlank(notification2.getProperties().getVolume())) {
                // A blank volume skips both the volume and the mute update. A non-numeric string
                // makes parseInt throw NumberFormatException out of refresh.
                int currentVolume = Integer.parseInt(notification2.getProperties().getVolume());
                // Muted only when the value is non-blank and parses as true, ignoring case. For
                // example "TRUE" mutes, while "yes" or "1" do not.
                boolean isMuted = !StringUtils.isNullOrBlank(notification2.getProperties().getIsMuted()) && Boolean.parseBoolean(notification2.getProperties().getIsMuted());
                remoteView.setVolumeState(currentVolume, isMuted);
            }
        }
    }

    @Override
    public void sendKey(final String key, boolean isLongPress) {
        // Skip and Replay repeat through their touch listener, so long clicks are not sent
        if (isLongPress && (key.equalsIgnoreCase("Skip") || key.equalsIgnoreCase("Replay"))) {
            return;
        }

        ServiceLocator.playbackService.notifyStatus(key, isLongPress).c(new KeySentConsumer(this, key));
    }


    @Override
    public void sendRecord(boolean isLongPress, final Activity activity) {
        // The activity is handed on as given and may be null; RecordSentConsumer checks for that.
        ServiceLocator.playbackService.notifyStatus("Record", isLongPress).c(new RecordSentConsumer(this, activity));
    }


}
