/*
 * Playback source for a channel entry. createPlayer creates the end-of-stream progress tracker
 * held in session; the stream request receives it and setEntity updates it, so setEntity needs
 * createPlayer to have run first. Each createRequest also starts a channel resolve, and its
 * result, delivered through EntityLoadCallback, becomes loadedEntity for the end-of-stream dialog
 * shown on close. On a phone outside multi-window, fullscreen opens the detail screen; otherwise
 * it opens the channel player.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import c.a.o;

import com.dorvovex.tv.app.ChannelPlaybackResolver;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.ButtonVisibilityListener;
import com.dorvovex.tv.feature.player.mini.MiniPlayerViewHolder;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.AdController;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerComponent;
import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.endofstream.EndOfStreamDialogFragment;
import com.dorvovex.tv.endofstream.PlaybackSession;
import com.dorvovex.tv.player.tracking.ChannelProgressTracker;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.session.ChannelEntry;

public class EntityPlaybackSource extends PlaybackSource {
    private ProgressUpdater playback;
    private ChannelEntry entity;
    /**
     * End-of-stream tracker created in createPlayer; it is null until then.
     */
    private com.dorvovex.tv.endofstream.ProgressTracker session;

    /**
     * Written by EntityLoadCallback; it stays null until a resolve delivers, so the close dialog
     * can receive null.
     */
    ChannelEntry loadedEntity;

    EntityPlaybackSource(ChannelEntry pendingItem) {
        entity = pendingItem;
    }

    private void loadEntity() {
        ChannelPlaybackResolver.resolveChannel(createLoadCallback(), entity);
    }

    private o<ChannelEntry> createLoadCallback() {
        return new EntityLoadCallback(this);
    }

    @Override
    public PlayerComponent createInfo(PlayerListener callback) {
        return new AdController(callback);
    }

    @Override
    public StreamHandler createRequest(StreamHandler.StreamListener audioMode, long startPosition) {
        // Each request starts a new resolve, so a retried request refreshes loadedEntity.
        loadEntity();

        return PlaybackSession.create(audioMode, startPosition, entity, session);
    }

    @Override
    public ProgressUpdater createPlayer(PlayerBase state, MiniPlayerViewHolder viewHolder) {
        playback = new ButtonVisibilityListener(viewHolder);
        // This tracker becomes the updater's listener and is also handed to any stream request
        // built afterwards.
        session = new com.dorvovex.tv.endofstream.ProgressTracker(state, entity);
        playback.setListener(session);

        return playback;
    }

    @Override
    public ProgressTracker createSession(ProgressUpdater tracker, PlayerListener callback) {
        // Unlike the download source, this source passes the callback on to its tracker.
        return new ChannelProgressTracker(entity, tracker, callback);
    }

    @Override
    public String getId() {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean isLive() {
        return entity.isChannelOTTEncrypted();
    }

    @Override
    public void openFullscreen(long position, MainActivity activity) {
        boolean isPhone = !DeviceInfo.isTablet();
        if (isPhone && !DeviceInfo.isMultiWindow(activity)) {
            // The detail screen gets the position minus 900000; for example, 1000000 becomes
            // 100000.
            activity.getContentRouter().showDetail(buildInfo(), true, position - 900000);
        } else {
            activity.getOrientationHelper().playChannel(entity, position);
        }
    }

    /**
     * Swaps the entry and resets the session start time to now; throws if createPlayer has not
     * created the session yet.
     */
    public void setEntity(ChannelEntry entity) {
        this.entity = entity;
        session.setAsset(entity);
        session.setStartTime(DateUtils.currentTimeMillis());
    }

    @Override
    public String getSubtitle() {
        return entity == null ? null : String.valueOf(entity.getChannelId());
    }

    @Override
    public void onCloseRequested(MainActivity activity) {
        EndOfStreamDialogFragment.show(activity.k(), entity, loadedEntity, true);
    }

    /**
     * Fixed rank and source type that override the base defaults of 0.
     */
    @Override
    public int getRank() {
        return 2;
    }

    @Override
    public int getSourceType() {
        return 5;
    }

    @Override
    public ChannelEntry getEntity() {
        // Returns the entry only when the window check with 900000 and 600000 yields 1; any other
        // result gives null.
        return PlaybackUtils.checkItemWindowState(entity, 900000L, 600000L) == 1
                ? entity : null;
    }

    public Broadcast buildInfo() {
        if (entity == null) return null;

        Broadcast resultInfo = ItemMapper.fromBasicItem(entity);
        resultInfo.setDomainType(2);

        return resultInfo;
    }

}
