/*
 * Playback source for a downloaded item. It builds an asset stream request from the item and start
 * position, and wires a button-visibility updater to the player state through a
 * PlaybackStateAdapter. Progress is tracked with a VOD tracker built from the same item and
 * updater. Fullscreen always opens the download player through the activity's orientation helper,
 * and closing only hides the mini player.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.ButtonVisibilityListener;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.feature.player.mini.MiniPlayerViewHolder;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.welcome.AssetStreamRequest;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.player.tracking.VodProgressTracker;

public class ChannelPlaybackSource extends PlaybackSource {
    DownloadItem channel;
    /**
     * Updater from the most recent createPlayer call; each call replaces it.
     */
    private ProgressUpdater base;

    public ChannelPlaybackSource(DownloadItem pendingItem) {
        channel = pendingItem;
    }

    @Override
    public StreamHandler createRequest(StreamHandler.StreamListener audioMode, long startPosition) {
        return new AssetStreamRequest(audioMode, channel, startPosition);
    }

    @Override
    public ProgressUpdater createPlayer(PlayerBase playerState, MiniPlayerViewHolder viewHolder) {
        base = new ButtonVisibilityListener(viewHolder);
        base.setListener(new PlaybackStateAdapter(playerState));

        return base;
    }

    @Override
    public ProgressTracker createSession(ProgressUpdater tracker, PlayerListener callback) {
        // The callback argument is not passed on; only the item and the updater feed the tracker.
        return new VodProgressTracker(channel, tracker);
    }

    @Override
    public String getId() {
        // A null item yields a null id, so matchesId is false for every argument.
        return channel != null ? channel.getId() : null;
    }

    @Override
    public boolean isLive() {
        return channel.isEncrypted();
    }

    @Override
    public void openFullscreen(long position, MainActivity activity) {
        boolean isPhone = !DeviceInfo.isTablet();
        if (isPhone) {
            // the multi-window result is not used; the player is opened in every case
            DeviceInfo.isMultiWindow(activity);
        }
        activity.getOrientationHelper().playDownload(channel, position);
    }

    @Override
    public void onCloseRequested(MainActivity activity) {
        MiniPlayerManager.getInstance().hidePlayer();
    }

}
