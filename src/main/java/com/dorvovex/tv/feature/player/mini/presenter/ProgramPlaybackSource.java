/*
 * Playback source for a trailer asset, and it is never live. createPlayer builds the
 * button-visibility updater whose listener handleOpen later reads, and progress goes to a
 * NullProgressTracker. On a phone outside multi-window, fullscreen opens the VOD detail screen;
 * otherwise it opens the trailer player. handleOpen always hides the mini player and goes straight
 * to the trailer player.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.model.Subtitle;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.ButtonVisibilityListener;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.feature.player.mini.MiniPlayerViewHolder;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.NullProgressTracker;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.ui.player.trailer.TrailerAsset;
import com.dorvovex.tv.ui.player.trailer.TrailerStreamSource;

public class ProgramPlaybackSource extends PlaybackSource {
    private TrailerAsset program;
    /**
     * Updater from the last createPlayer call; it is null before that, which handleOpen checks
     * for.
     */
    private ProgressUpdater player;

    public ProgramPlaybackSource(TrailerAsset pendingItem) {
        program = pendingItem;
    }

    @Override
    public StreamHandler createRequest(StreamHandler.StreamListener audioMode, long startPosition) {
        return new TrailerStreamSource(audioMode, program, startPosition);
    }

    @Override
    public ProgressUpdater createPlayer(PlayerBase playerState, MiniPlayerViewHolder viewHolder) {
        player = new ButtonVisibilityListener(viewHolder);
        player.setListener(new PlaybackStateAdapter(playerState));

        return player;
    }

    @Override
    public ProgressTracker createSession(ProgressUpdater tracker, PlayerListener callback) {
        return new NullProgressTracker(program, tracker);
    }

    @Override
    public String getId() {
        // The trailer's VOD id serves as the identity, the same id that buildInfo sets on the
        // broadcast.
        return program != null ? program.getVodId() : null;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void openFullscreen(long position, MainActivity activity) {
        boolean isPhone = !DeviceInfo.isTablet();
        if (isPhone && !DeviceInfo.isMultiWindow(activity)) {
            activity.getContentRouter().showVodDetail(buildInfo(), false, position, 0);
        } else {
            activity.getOrientationHelper().playTrailer(program, position);
        }
    }

    @Override
    public boolean handleOpen(MainActivity activity) {
        // Uses the listener's duration as the value passed on. It is -1 when the updater or its
        // listener is missing or the duration is 0 or below; a duration of 120000 passes 120000.
        final long position = player == null || player.getListener() == null || player.getListener().getDuration() <= 0
                ? -1 : player.getListener().getDuration();

        // Hiding the mini player also pauses it before the trailer opens full-size.
        MiniPlayerManager.getInstance().hidePlayer();

        ((Application)activity.getApplication()).getEventBus().post(new Subtitle());

        // Runs after a Subtitle event is posted on the application's event bus; returning true
        // reports that the open was handled here.
        activity.getOrientationHelper().playTrailer(program, position);

        return true;
    }

    @Override
    public void onCloseRequested(MainActivity activity) {
        MiniPlayerManager.getInstance().hidePlayer();
    }

    @Override
    public int getSourceType() {
        // Fixed source type that overrides the base default of 0; the rank stays 0.
        return 22;
    }

    public Broadcast buildInfo() {
        if (program == null) return null;

        Broadcast resultInfo = ItemMapper.fromBasicItem(program);
        // After mapping, the id is overwritten with the VOD id and domain type 1 is set.
        resultInfo.setId(program.getVodId());
        resultInfo.setDomainType(1);

        return resultInfo;
    }
}
