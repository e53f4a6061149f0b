/*
 * Supplies a single on-demand Asset to the mini player. It builds the stream request, the player
 * wrapper and the watch-progress session from the item it was given, and it decides where
 * fullscreen playback opens. Every factory method reads the same item field, so all of them
 * describe the same title. Closing the mini player hides it when there is no item. Otherwise it
 * pauses the player and loads the page holding the next episode, and that result reaches a
 * VodSourceCallback.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import a.b.h.i.r;

import c.a.o;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.app.PageLoader;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.player.tracking.WatchProgress;
import com.dorvovex.tv.vodplayer.VodStreamRequest;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.ButtonVisibilityListener;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.feature.player.mini.MiniPlayerViewHolder;

public class MiniPlayerPresenter extends PlaybackSource {
    Asset item;
    /**
     * Created once in the constructor and passed to each next-episode page load started from
     * onCloseRequested.
     */
    private r<Episode> subscriptionHolder;
    /**
     * Refers to the player made by the latest createPlayer call; each new call replaces it.
     */
    private ProgressUpdater miniPlayer;

    public MiniPlayerPresenter(Asset item) {
        this.item = item;
        this.subscriptionHolder = new r<>();
    }

    /**
     * An episode whose feature list is null counts the same as one whose list is empty. For
     * either, the series item is fetched by the episode id, and playback is left to a
     * VodPlayCallback built with this presenter and the episode.
     */
    void playOrLoad(final Episode episode) {
        if (episode.getFeature() == null || episode.getFeature().size() == 0) {
            // Feature details are missing, so they are loaded before playing
            ServiceLocator.epgService.getSeriesItem(episode.getId())
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new VodPlayCallback(this, episode));
        } else {
            MiniPlayerManager.getInstance().play(-1L, episode);
        }
    }

    /**
     * Each call returns a new VodSourceCallback bound to this presenter.
     */
    private o<Episode> createItemObserver() {
        return new VodSourceCallback(this);
    }

    @Override
    public StreamHandler createRequest(StreamHandler.StreamListener listener, long offset) {
        // Each request is bound to this presenter's item and to the offset the caller passes.
        return new VodStreamRequest(listener, item, offset);
    }

    @Override
    public ProgressUpdater createPlayer(PlayerBase dialog, MiniPlayerViewHolder bottomView) {
        // The player is tied to the bottom view, and its listener is a PlaybackStateAdapter
        // wrapping the dialog.
        miniPlayer = new ButtonVisibilityListener(bottomView);
        miniPlayer.setListener(new PlaybackStateAdapter(dialog));
        return miniPlayer;
    }

    @Override
    public ProgressTracker createSession(ProgressUpdater player, PlayerListener dialog) {
        return new WatchProgress(item, player);
    }

    @Override
    public String getId() {
        // Returns null when the presenter was built without an item.
        return item != null ? item.getId() : null;
    }

    @Override
    public int getRank() {
        return 1;
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    /**
     * Maps the item to a Broadcast with domain type 1. Without an item it returns null, and
     * openFullscreen passes that null on to showVodDetail.
     */
    public Broadcast createBroadcast() {
        if (item != null) {
            Broadcast broadcast = ItemMapper.fromMovieItem(item);
            broadcast.setDomainType(1);
            return broadcast;
        }
        return null;
    }

    @Override
    public void openFullscreen(long position, MainActivity mainActivity) {
        // Tablets and multi-window sessions play the item directly at the given position. Other
        // devices open its detail screen and pass the same position.
        if (DeviceInfo.isTablet() || DeviceInfo.isMultiWindow(mainActivity)) {
            mainActivity.getOrientationHelper().playVod(item, position);
        } else {
            mainActivity.getContentRouter().showVodDetail(createBroadcast(), true, position, 0);
        }
    }

    @Override
    public void onCloseRequested(MainActivity activity) {
        if (item == null) {
            MiniPlayerManager.getInstance().hidePlayer();
        } else {
            MiniPlayerManager.getInstance().pausePlayer();
            // The page requested is the one after the current episode: an item with episode number
            // 4 asks for 5. The player is paused, not hidden, before the load starts.
            PageLoader.loadPageAndEmit(createItemObserver(),
                    item.getEpisodeNumber() + 1, subscriptionHolder, item);
        }
    }

    @Override
    public boolean isLive() {
        return true;
    }
}
