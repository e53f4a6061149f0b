/*
 * Start rules for a recording. It fetches the saved bookmark by broadcast id and skips the
 * subscription check. It asks for a network check when Wi-Fi is not connected, a roaming warning
 * when a subscription is active, and a recording check when the channel is OTT encrypted. Both the
 * activity action and the error action are null.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;
import android.support.v4.app.t;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.settings2.ClientSettings;

class RecordingPlayerPolicy extends AbstractPlaybackGuard {

    private RecordingListItem recording;


    RecordingPlayerPolicy(Context context, RecordingListItem recording) {
        super(context);
        this.recording = recording;
    }

    @Override
    public k<BookmarkEntry> loadRecording() {
        return ServiceLocator.statsReporter.fetchRecording(recording.getBroadcastId());
    }

    @Override
    public PlayerAction createActivityAction(t fragment) {
        return null;
    }

    @Override
    public boolean isResumable(long playbackPosition, double resumeFactor) {
        // Resume needs both a watched factor at or below the client's resume percentage and a
        // position of at least 120000 ms. A position of 90000 ms is never resumable, whatever the
        // factor.
        return resumeFactor <= ClientSettings.getInstance().getResumeRowItemPercentage() && playbackPosition >= 120000L;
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
        return false;
    }

    @Override
    public boolean needsRoamingWarning() {
        return hasActiveSubscription();
    }

    @Override
    public boolean needsNetworkCheck() {
        return !NetworkUtils.isWifiConnected(getContext());
    }

    @Override
    public boolean needsRecordingCheck() {
        return recording.isChannelOTTEncrypted();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PlayerAction createErrorAction() {
        return null;
    }
}
