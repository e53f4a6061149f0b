/*
 * Sets up VOD playback of one asset passed in the fragment arguments under "asset", with an
 * optional "offset". createStreamHandler reads the asset and creates the VodPlaybackPresenter, so
 * most methods that use asset or playbackPresenter need it to have run first. createViews supplies
 * a VodInfoBarHolder, which createSettings casts back to bind a VodInfoBarBinder.
 * createProgressUpdater stores a PlaybackStateAdapter that getDuration falls back on when the
 * asset has no type-2 track. Resume and close events post Info on the application event bus.
 */
package com.dorvovex.tv.vodplayer;

import android.app.Activity;
import android.view.View;

import c.a.k;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.app.PageLoader;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv.playback.controls.BasePlayer;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerEventListener;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.SeekBarUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.player.tracking.WatchProgress;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.List;

/**
 * This fragment will setup, configure and manage a vod player.
 *
 */
@TrackedPage("vod-player")
public class VodPlayerFragment extends BasePlayerFragment {
    Asset asset;
    PlaybackStateAdapter progressTracker;
    private BasePlayer playbackPresenter;

    /**
     * Returns the duration of the first feature track of type 2, or 0 for a null list or when no
     * track has that type; getDuration treats 0 or less as absent.
     */
    private long findResumeOffset(List<Track> feature) {
        if (feature != null) {
            for (Track track : feature) {
                if (track.getType() == 2) {
                    return track.getDuration();
                }
            }
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = P();
        if (activity != null) {
            ((Application)activity.getApplication()).getEventBus().post(new Info());
        }
    }

    /**
     * Pending jump-button and episode requests are dropped while paused, as in PlayerFragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playbackPresenter != null) playbackPresenter.cancelPendingRequests();
    }


    @Override
    public void setAutoPlay(boolean autoplay) {

    }

    /**
     * Needs createStreamHandler to have run first, because playbackPresenter is only assigned
     * there. Unmuting asks the presenter for the page at the next episode number, and muting asks
     * for the previous one.
     */
    @Override
    public void setMuted(boolean muted) {
        if(!muted) {
            //unmuting
            playbackPresenter.updateControls(false, false);
        } else {
            //muting
            playbackPresenter.updateOverlay(false, false);
        }
    }

    /**
     * Called from VodPlayerController after playback completes; it needs playbackPresenter, so
     * createStreamHandler must have run.
     */
    public void fitVideoToScreen() {
        playbackPresenter.updateControls(true, true);
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    protected PlayerEventListener createPlayerBinding() {
        return new VodPlayerController(views, controlsListener,this);
    }

    @Override
    public StreamHandler createStreamHandler(StreamHandler.StreamListener presenter) {
        // The asset is read here. getAssetId, getDuration, createProgressTracker, createSettings and
        // onStreamUrl all depend on it being set.
        asset = (Asset) U().getSerializable("asset");
        // The null check keeps one presenter across repeated stream handler creation, so the
        // presenter stays bound to the first asset read.
        if (playbackPresenter == null) playbackPresenter = new VodPlaybackPresenter((MainActivity)getContext(), asset, views);
        if (DeviceInfo.isTablet()) {
            playbackPresenter.enterFullscreen();
        }

        // Without an "offset" argument the request gets a position of -1.
        return new VodStreamRequest(presenter, asset, U().getLong("offset", -1));
    }

    @Override
    public ProgressUpdater createProgressUpdater(PlayerBase player) {
        ProgressUpdater progressUpdater = new SeekBarUpdater(views, this);
        // The adapter is kept in progressTracker because getDuration reads its position when no
        // type-2 track exists, so this must run before getDuration is asked about such an asset.
        progressTracker = new PlaybackStateAdapter(getPlayer());
        progressUpdater.setListener(progressTracker);
        return progressUpdater;
    }

    @Override
    public ProgressTracker createProgressTracker(ProgressUpdater progressUpdater) {
        return new WatchProgress(asset, progressUpdater);
    }

    @Override
    public ActionCallback createSettings() {
        // The cast holds because createViews returns a VodInfoBarHolder; the asset must already
        // have been set by createStreamHandler.
        VodInfoBarBinder bar = new VodInfoBarBinder((VodInfoBarHolder)views, asset);
        restoreAfterCast();
        onDone();
        return bar;
    }

    @Override
    public PlayerViewHolder createViews(View view) {
        return new VodInfoBarHolder(view);
    }

    @Override
    public void onPositionChanged(long position) {
        // Forwards every position change to RecordingController with the command value 1 and the
        // current asset id.
        RecordingController.getInstance().sendCommand(position, 1, getAssetId());
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // Forwards the orientation value to the presenter's onPlaybackState, so the presenter must
        // already exist.
        playbackPresenter.onPlaybackState(orientation);
    }

    @Override
    public String getAssetId() {
        return asset != null ? asset.getId(): null;
    }

    @Override
    public long getDuration() {
        // Example: a type-2 track with duration 1200 gives 1200; with no such track the value is
        // the adapter's current position; with no asset it is 0.
        return asset != null ?
                (findResumeOffset(asset.getFeature()) <= 0 ? progressTracker.getPosition() : findResumeOffset(asset.getFeature())) : 0;
    }

    @Override
    public HashMap<String, Object> createTrackingParams(String pageName) {
        HashMap<String, Object> map = super.createTrackingParams(pageName);
        map.putAll(TrackingParams.forFilm(asset));
        map.put("tvapp.playback_type", "VOD");
        return map;
    }

    @Override
    protected void onStreamUrl(String url) {
        // The cast item uses the asset's title, subtitle and image, the detail_cover string, the
        // stream url and getDuration; the last flag comes from PageLoader.hasTypeFive.
        final boolean IS_DRM_ONLY_FLAG = PageLoader.hasTypeFive(asset);
        castManager = new CastMediaItem(asset.getTitle(), asset.getSubtitle(),
                asset.getImageContentPath(),
                mainActivity.getString(R.string.detail_cover), url,
                getDuration(), false, IS_DRM_ONLY_FLAG);
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public int getStreamType() {
        return 1;
    }

    @Override
    protected k<Boolean> getPlayerReadySignal() {
        return k.b(true);
    }

    @Override
    public void closePlayer(boolean isFromBackground) {
        super.closePlayer(isFromBackground);
        Activity activity = P();
        // Info is posted only when closing from background and P() returns non-null.
        if (activity != null && isFromBackground) {
            ((Application)activity.getApplication()).getEventBus().post(new Info());
        }
    }

    @Override
    protected void setFullscreenState(boolean isFullscreen) {
        Broadcast b = ItemMapper.fromMovieItem(asset);
        ErrorCode errorCode;
        // Entering fullscreen reports ERROR_1020 and leaving reports ERROR_1021, each sent through
        // ErrorReporter with the asset mapped to a Broadcast, the last request URL and DASH_JITP
        // as protocol.
        if (isFullscreen)
            errorCode = ErrorCode.ERROR_1020;
        else
            errorCode = ErrorCode.ERROR_1021;

        // The log text is just the code name followed by a space.
        String log = errorCode.getName() + " ";
        String manifestUrl = AppPreferences.getInstance().getLastRequestUrl();
        ErrorInfo error = new ErrorInfo(errorCode, log, b, manifestUrl, StreamProtocol.DASH_JITP);
        ErrorReporter.getInstance().startErrorService(error);
    }
}
