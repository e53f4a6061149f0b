/*
 * Playback source for a recording. It builds a recording media request and a recording tracker
 * from the item, and wires a button-visibility updater to the player state. On a phone outside
 * multi-window, fullscreen opens the recording detail screen; otherwise it opens the recording
 * player. Closing does not just hide the player: it pauses and requests the following episode,
 * which RecordingLoadCallback then plays or turns into hiding the player.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import a.b.h.i.r;

import c.a.o;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.app.RecordingStatus;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.ButtonVisibilityListener;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.feature.player.mini.MiniPlayerViewHolder;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.recording.player.RecordingMediaItem;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.player.tracking.RecordingProgressTracker;

public class RecordingPlaybackSource extends PlaybackSource {
    /**
     * One loader kept for the lifetime of this source and passed to every next-recording load.
     */
    private r<RecordingListItem> loader = new r<>();
    private RecordingListItem recording;
    private ProgressUpdater player;

    RecordingPlaybackSource(RecordingListItem pendingItem) {
        this.recording = pendingItem;
    }

    private o<RecordingListItem> createLoadCallback() {
        return new RecordingLoadCallback(this);
    }

    @Override
    public StreamHandler createRequest(StreamHandler.StreamListener audioMode, long startPosition) {
        return new RecordingMediaItem(audioMode, recording, startPosition);
    }

    @Override
    public ProgressUpdater createPlayer(PlayerBase component, MiniPlayerViewHolder viewHolder) {
        player = new ButtonVisibilityListener(viewHolder);
        player.setListener(new PlaybackStateAdapter(component));

        return player;
    }

    @Override
    public ProgressTracker createSession(ProgressUpdater tracker, PlayerListener state) {
        return new RecordingProgressTracker(recording, tracker);
    }

    @Override
    public String getId() {
        // The broadcast id is the identity, the same field RecordingLoadCallback requires before
        // it plays a result.
        return recording != null ? recording.getBroadcastId() : null;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void openFullscreen(long position, MainActivity activity) {
        boolean isPhone = !DeviceInfo.isTablet();
        if (isPhone && !DeviceInfo.isMultiWindow(activity)) {
            activity.getContentRouter().showRecordingDetail(buildInfo(), true, position);
        } else {
            activity.getOrientationHelper().playRecording(recording, position);
        }
    }

    @Override
    public void onCloseRequested(MainActivity activity) {
        // With no recording there is nothing to follow, so the player is only hidden.
        if (recording == null) {
            MiniPlayerManager.getInstance().hidePlayer();
            return;
        }
        // The player is paused rather than hidden while the next item loads; the callback hides it
        // if the load fails.
        MiniPlayerManager.getInstance().pausePlayer();
        // Requests the episode after the current one; for example, episode 3 requests episode 4.
        RecordingStatus.loadRecording(createLoadCallback(), recording.getEpisodeNumber() + 1, loader, recording);
    }

    /**
     * Fixed rank and source type that override the base defaults of 0.
     */
    @Override
    public int getRank() {
        return 10;
    }

    @Override
    public int getSourceType() {
        return 21;
    }

    /**
     * Null when no recording is set; otherwise the broadcast is mapped from the recording entry
     * and tagged with domain type 10.
     */
    public Broadcast buildInfo() {
        if (recording == null) return null;

        Broadcast resultInfo = ItemMapper.fromRecordingEntry(recording);
        resultInfo.setDomainType(10);

        return resultInfo;
    }
}
