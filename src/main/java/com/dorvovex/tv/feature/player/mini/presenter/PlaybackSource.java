/*
 * Abstract base for everything the mini player can play. fromSerializable picks a subclass by the
 * runtime type of a parked item. Each subclass supplies the stream request, the progress updater
 * bound to the view holder, the progress tracker, an id, and its fullscreen and close behaviour.
 * The optional hooks return neutral defaults: null info, an unhandled open, a null subtitle, rank
 * and source type 0, and no entry.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.MiniPlayerViewHolder;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerComponent;
import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.ui.player.trailer.TrailerAsset;
import com.dorvovex.tv.session.ChannelEntry;

import java.io.Serializable;

public abstract class PlaybackSource {

    /**
     * Type checks run in order and the first match wins. instanceof is false for null, so a null
     * or unknown item yields null, and callers must handle a missing source.
     */
    public static PlaybackSource fromSerializable(Serializable pendingItem) {
        if (pendingItem instanceof ChannelEntry) {
            return new EntityPlaybackSource((ChannelEntry) pendingItem);
        } else if (pendingItem instanceof RecordingListItem) {
            return new RecordingPlaybackSource((RecordingListItem) pendingItem);
        } else if (pendingItem instanceof Asset) {
            return new MiniPlayerPresenter((Asset) pendingItem);
        } else if (pendingItem instanceof TrailerAsset) {
            return new ProgramPlaybackSource((TrailerAsset) pendingItem);
        } else if (pendingItem instanceof DownloadItem) {
            return new ChannelPlaybackSource((DownloadItem) pendingItem);
        }

        return null;
    }

    public abstract StreamHandler createRequest(StreamHandler.StreamListener audioMode, long startPosition);

    public PlayerComponent createInfo(PlayerListener callback) {
        return null;
    }

    public abstract ProgressUpdater createPlayer(PlayerBase base, MiniPlayerViewHolder viewHolder);

    public abstract ProgressTracker createSession(ProgressUpdater tracker, PlayerListener state);

    public abstract String getId();

    public abstract void openFullscreen(long position, MainActivity activity);

    /**
     * Subclasses that open their own player return true, as ProgramPlaybackSource does; the base
     * opens nothing.
     */
    public boolean handleOpen(MainActivity activity) {
        return false;
    }

    public boolean matchesId(String broadcastId) {
        // False for a null argument, and also false when getId returns null, since equals(null) is
        // false.
        return broadcastId != null && broadcastId.equals(getId());
    }

    public String getSubtitle() {
        return null;
    }

    public abstract void onCloseRequested(MainActivity activity);

    public int getRank() {
        return 0;
    }

    public int getSourceType() {
        return 0;
    }

    public ChannelEntry getEntity() {
        return null;
    }

    public abstract boolean isLive();

}
