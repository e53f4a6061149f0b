/*
 * Carries out the home screen's remote actions through the shared services in ServiceLocator.
 * sendCurrentChannel first works out a channel id from the playback service's status and session,
 * then asks for that channel to start. sendKey forwards a key name with its press state. The
 * responses only feed debug logging, plus marking playback active after Power.
 */
package com.dorvovex.tv.remote.home;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.ContentId;
import com.dorvovex.tv.notifications.model.Notification2;

public class RemotePresenter implements RemoteActions {

    private RemoteView view;
    static final String TAG = "com.dorvovex.tv.c.h.d.j";

    RemotePresenter(RemoteView view) {
        this.view = view;
    }

    /**
     * Uses the session's active lineup only when the session, its properties and the lineup are
     * present, the lineup is not blank, and it is not DEFAULT_LINEUP_ID in any letter case.
     * Otherwise null is passed to getChannelsByName, and FirstIdMapper takes the first channel id
     * of the result.
     */
    private k<String> resolveLineupId(Notification2 notificationFromIntent) {

        String lineupId = null;

        if (notificationFromIntent != null
                && notificationFromIntent.getProperties() != null
                && !StringUtils.isNullOrBlank(notificationFromIntent.getProperties().getActiveTvLineup())
                && !"DEFAULT_LINEUP_ID".equalsIgnoreCase(notificationFromIntent.getProperties().getActiveTvLineup())) {
            lineupId = notificationFromIntent.getProperties().getActiveTvLineup();
        }

        return ServiceLocator.channelManager.getChannelsByName(lineupId).b(new FirstIdMapper(this));
    }

    private k<String> resolveCurrentChannelId() {
        Notification2 mNotificationFromIntent = ServiceLocator.playbackService.getSession();
        ContentId contentId = ServiceLocator.playbackService.getStatus();
        // Kinds 1, 2, 5 and 6 go through the lineup, kind 3 uses the content id directly, and kind
        // 4 looks the id up through epgService. Any other kind, or a null status, falls back to
        // the session read before the check.
        if (contentId != null){
            Notification2 notification = ServiceLocator.playbackService.getSession();
            switch (contentId.getKind()) {
                case 1:
                case 2:
                case 5:
                case 6:
                    return resolveLineupId(notification);
                case 3:
                    return k.b(contentId.getId());
                case 4:
                    return ServiceLocator.epgService.getItemsByIds(contentId.getId()).b(new ChannelNumberMapper(this));
            }
        }
        return resolveLineupId(mNotificationFromIntent);
    }

    @Override
    public void sendCurrentChannel() {

        resolveCurrentChannelId().a(new ChannelSwitchMapper(this)).c(new ChannelSentConsumer(this));

    }

    @Override
    public void sendKey(String key, boolean pressed) {
        ServiceLocator.playbackService.notifyStatus(key, pressed).c(new KeySentConsumer(this, key));
    }
}
