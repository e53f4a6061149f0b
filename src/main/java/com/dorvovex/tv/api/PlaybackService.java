/*
 * Sends remote-control commands to a paired device. Start paths are built by putting identifiers
 * into URL templates and are posted with the account token and the stored session id. The session
 * id is kept in AppPreferences as the remote device id, while the latest Notification2 and the
 * ContentId derived from it live in memory. setSession stores the sender as the id, and
 * updateStatus reads the current item from the session. reset turns PlaybackState off, clears the
 * in-memory state and stores null as the id.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.reconnect.ContentId;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.reconnect.PlaybackState;

public class PlaybackService extends BaseService {

    /**
     * Latest notification; null means no session, which hasSession and updateStatus test.
     */
    private Notification2 session;
    /**
     * Last ContentId of kind 3 or 4; ids of other kinds leave it unchanged.
     */
    private ContentId status;

    public PlaybackService(AppComponent context, ClientConfig clientConfig, TokenProvider sessionManager) {
        super(context, clientConfig, sessionManager);
    }

    @Override
    public void reset() {
        PlaybackState.getInstance().setActive(false);
        clearSession();
        storeSessionId(null);
    }

    public c.a.k<g.p<Void>> openItem(Device device) {
        String deviceId = device.getId();
        // Targets the given device's id, not the stored session id.
        return context.remoteControlService.sendAction(getToken(), deviceId, "Open").b(c.a.i.a_2.b());
    }

    public c.a.k<g.p<Void>> startRadioChannel(String identifier) {
        // String.replace puts the identifier in literally, e.g. "abc" gives
        // "/radio/start/channel/abc".
        return postRequest("/radio/start/channel/{radioIdentifier}".replace("{" + "radioIdentifier" + "}", identifier));
    }

    public c.a.k<g.p<Void>> startTrailer(String identifier) {
        return postRequest("/vod/start/trailer/{vodIdentifier}".replace("{" + "vodIdentifier" + "}", identifier));
    }

    public c.a.k<g.p<Void>> startChannel(String identifier) {
        return postRequest("/tv/start/channel/{channelIdentifier}".replace("{" + "channelIdentifier" + "}", identifier));
    }

    public c.a.k<g.p<Void>> startGuideGrid(String identifier) {
        return postRequest("/tv/guide/grid/{channelIdentifier}".replace("{" + "channelIdentifier" + "}", identifier));
    }

    public c.a.k<g.p<Void>> startRecording(String identifier, long position) {
        String surl = "/tv/start/recording/{programIdentifier}/{position}";
        surl = surl.replace("{" + "programIdentifier" + "}", identifier);
        // Position is written with Long.toString, e.g. id "p1" and 120 give
        // "/tv/start/recording/p1/120".
        surl = surl.replace("{" + "position" + "}", java.lang.Long.toString(position));
        return postRequest(surl);
    }

    public c.a.k<g.p<Void>> startReplay(String identifier, long position) {
        String surl = "/tv/start/replay/{programIdentifier}/{position}";
        surl = surl.replace("{" + "programIdentifier" + "}", identifier);
        surl = surl.replace("{" + "position" + "}", java.lang.Long.toString(position));
        return postRequest(surl);
    }

    public c.a.k<g.p<Void>> startFeature(String identifier, long position) {
        String surl = "/vod/start/feature/{vodIdentifier}/{position}";
        surl = surl.replace("{" + "vodIdentifier" + "}", identifier);
        surl = surl.replace("{" + "position" + "}", java.lang.Long.toString(position));
        return postRequest(surl);
    }

    public c.a.k<g.p<Void>> seekTo(int position) {
        String surl = "/player/position/{position}";
        // The int position is appended as decimal text, e.g. 45 gives "/player/position/45".
        surl = surl.replace("{" + "position" + "}", position + "");
        return postRequest(surl);
    }

    private c.a.k<g.p<Void>> postRequest(String surl) {
        // Every start and seek reads the stored session id at call time.
        return context.remoteControlService.sendNavigationPath(accountProvider.getToken(), getSessionId(), surl).b(c.a.i.a_2.b());
    }

    public c.a.k<g.p<Void>> resume() {
        // The id is read once, so ForgetRecordingAction gets the same id that the Open action was
        // sent to.
        String id = getSessionId();
        return context.remoteControlService.sendAction(getToken(), id, "Open").b(c.a.i.a_2.b())
                .a(new ForgetRecordingAction(this, id));
    }

    final void storeSessionId(String sender) {
        // Package-private; reset and setSession write the remote device id through it.
        AppPreferences.getInstance().setRemoteDeviceId(sender);
    }

    public c.a.k<g.p<Void>> notifyStatus(String id, boolean online) {
        return context.remoteControlService.sendKeyPress(accountProvider.getToken(), getSessionId(), id, online).b(c.a.i.a_2.b());
    }

    public c.a.k<g.p<Void>> close() {
        String id = getSessionId();
        // Sends Close to the stored id, then runs RefreshAction built with this service.
        return context.remoteControlService.sendAction(getToken(), id, "Close").b(c.a.i.a_2.b())
                .a(new RefreshAction(this));
    }

    final void clearSession() {
        this.session = null;
        this.status = null;

    }

    public String getSessionId() {
        return AppPreferences.getInstance().getRemoteDeviceId();
    }

    public boolean hasSessionId() {
        return !StringUtils.isNullOrBlank(getSessionId());
    }

    public boolean hasSession() {
        return this.session != null;
    }

    public void setSession(Notification2 messageFromAndroid) {
        this.session = messageFromAndroid;
        // Only a non-null notification updates the stored id; passing null clears the session but
        // keeps the stored id.
        if (messageFromAndroid != null)
            storeSessionId(session.getSender());
    }

    public Notification2 getSession() {
        return session;
    }

    public ContentId getStatus() {
        return status;
    }

    public void updateStatus() {
        if (session != null) {
            // A null or blank current item returns early, leaving both status and PlaybackChecker
            // unchanged.
            if (StringUtils.isNullOrBlank(session.getProperties().getCurrentItem())) {
                return;
            }
            ContentId id = new ContentId(session.getProperties().getCurrentItem());
            // Only kinds 3 and 4 are kept as the current status
            switch (id.getKind()) {
                case 3:
                case 4:
                    status = id;
                    break;
                default:
                    break;
            }
            // PlaybackChecker receives every parsed id whatever its kind, so it can differ from
            // status.
            PlaybackChecker.getInstance().setCurrent(id);
        }
    }
}
