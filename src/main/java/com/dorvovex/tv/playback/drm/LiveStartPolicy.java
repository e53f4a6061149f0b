/*
 * Start rules for a live Channel, used by VodStartClickListener as its PlaybackGuard. It loads no
 * saved position and always allows resume. It always asks for a subscription check and asks for a
 * network check only when Wi-Fi is not connected. The roaming and recording checks depend on the
 * first channel shape being OTT encrypted or on an active subscription. Its actions open the
 * replay activation screen, a roaming-blocked dialog or a geo-blocking error.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;
import android.support.v4.app.t;

import c.a.k;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.NetworkUtils;

public class LiveStartPolicy extends AbstractPlaybackGuard {

    Channel asset;


    LiveStartPolicy(Context context, Channel asset) {
        super(context);
        this.asset = asset;
    }

    @Override
    public k<BookmarkEntry> loadRecording() {
        return k.b(new BookmarkEntry());
    }

    @Override
    public PlayerAction createActivityAction(t fragment) {
        return new ShowPlayerDialogAction(this, fragment);
    }

    @Override
    public PlayerAction createDialogAction(PlayerStartCallback callback) {
        return new ShowErrorAction(this);
    }


    @Override
    public boolean isResumable(long playbackPosition, double resumeFactor) {
        return true;
    }

    @Override
    public boolean isPausedPosition() {
        return false;
    }

    @Override
    public boolean isNewRecording() {
        return false;
    }

    @Override
    public boolean needsSubscriptionCheck() {
        return true;
    }

    @Override
    public boolean needsRoamingWarning() {
        // With at least one shape, this is true when the first shape is OTT encrypted or a
        // subscription is active. With a null channel or null or empty shapes, it falls back to
        // the subscription alone.
        return  asset != null && asset.getChannelShapes() != null && !asset.getChannelShapes().isEmpty() ?
                asset.getChannelShapes().get(0).isOttEncrypted() || hasActiveSubscription() : hasActiveSubscription();
    }

    @Override
    public boolean needsNetworkCheck() {
        return !NetworkUtils.isWifiConnected(getContext());
    }

    @Override
    public boolean needsRecordingCheck() {
        // Unlike needsRoamingWarning, a channel with no shapes gives false here even when a
        // subscription is active.
        return  asset != null && asset.getChannelShapes() != null && !asset.getChannelShapes().isEmpty() &&
                (asset.getChannelShapes().get(0).isOttEncrypted() || hasActiveSubscription());
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PlayerAction createErrorAction() {
        return new ShowRoamingErrorAction(this);
    }
}
