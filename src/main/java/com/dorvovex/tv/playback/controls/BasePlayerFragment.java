/*
 * Hosts a video player screen. onCreateView builds the views, the controller, the player engine,
 * the progress updater and the overlay, in that order, because each step uses the one before it.
 * startPlayer either hands playback to a Cast session or creates or reuses a StreamHandler, which
 * reports back through streamListener; prepareStream then starts the engine, the timeline, a
 * ProgressTracker and, for non-zero media types, a 10-second check timer. The callbacks Ga, Fa,
 * Ba, Da and Ia pause, hand off to the mini player, release and reset this shared state.
 * Subclasses supply the views, stream handler, trackers and asset id.
 */
package com.dorvovex.tv.playback.controls;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.dorvovex.tv.Application;
import com.dorvovex.tv.BaseTrackedFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.network.IvwTracker;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.chromecast.CastHelper;
import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.chromecast.ExpandedControlsActivity;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.playback.PlaybackState;
import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv.player.ads.PlayerListenerHolder;
import com.dorvovex.tv.videosettings.VideoSettingsDialog;
import com.dorvovex.tv.endofstream.ServerTimeOffset;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.player.tracking.WatchTimeCounter;
import com.dorvovex.tv.remote.RemoteFragment;
import com.dorvovex.tv2.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Abstract base for player screens. getMediaType, getStreamType, isCasting and getSubtitleId
 * return 0, false or null here, so the learning-helper reporting and the progress timer stay off
 * unless a subclass overrides getMediaType.
 */
public abstract class BasePlayerFragment extends BaseTrackedFragment implements PlayerHost {

    /**
     * Created lazily by startPlayer or castPlayback, and replaced when the asset id changes.
     * releaseStreamSession nulls it, which forces the next startPlayer call to create a new one.
     */
    StreamHandler streamSession;
    PlayerBase player;
    AudioManager audioManager;
    CastHelper castHelper;
    protected CastMediaItem castManager;
    protected b.d.b.a.k.e_2.c_2 trackSelectorParameters;

    protected PlayerViewHolder views;
    protected PlayerOverlay controls;
    protected RetryController controlsListener;

    /**
     * Replaced on every prepareStream call. It is null until the first stream is prepared, so the
     * methods that use it guard against null, except getPlaybackPosition.
     */
    private ProgressTracker playbackSession;
    ProgressUpdater timeline;

    /**
     * When true, resumeMiniPlayer does not hand playback to the mini player. It is set by
     * closePlayer(true) and resumeFromBundle, and is assigned freely by setControlsVisible.
     */
    private boolean playbackEnded;

    /**
     * Set only by resumeFromBundle, to whether the playback service has no session.
     */
    private boolean notCasting;
    /**
     * Read and cleared once by restoreAfterCast.
     */
    private boolean needsReset;

    /**
     * Created in setupSeekBar or lazily in Ga, and only when the screen reader is enabled; Fa and
     * Ia read it only under the same condition.
     */
    Handler handler;

    /**
     * The fixed-rate task from startProgressTimer; cancelProgressTimer cancels it with
     * interruption and nulls it, so repeated calls are harmless.
     */
    private ScheduledFuture<?> progressTask;

    /**
     * Passed to StreamHandler.setActive on every startPlayer call and kept across state saves.
     */
    private boolean forceLowQuality;

    final c.a.b.a_2 disposables = new c.a.b.a_2();

    /**
     * Set in Da when a phone was in landscape. resumeMiniPlayer then queues the mini player with
     * setPending instead of playing it directly.
     */
    private boolean wasLandscape;

    /**
     * A single-thread pool that startProgressTimer replaces after shutting the old one down.
     */
    private ScheduledExecutorService scheduler;

    final DisplayChangeListener displayListener = new DisplayChangeListener(this);

    /**
     * Stays null below API 26; updatePictureInPicture checks this before using it.
     */
    private PictureInPictureParams.Builder pipParamsBuilder;

    private Runnable progressUpdater = new ProgressTicker(this);

    private StreamHandler.StreamListener streamListener = new PlayerCallbacks(this);

    /**
     * Posted 30 seconds after pauseAndSchedule when the player reports it is loaded; pausePlayback
     * removes it.
     */
    private Runnable autoPauseTask = new ResumePlaybackTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A saved state takes priority. The track parameters parked in PlayerListenerHolder are
        // consumed only on a fresh start and then cleared, so each handoff from resumeMiniPlayer
        // is used once.
        if(savedInstanceState != null) {
            forceLowQuality = savedInstanceState.getBoolean("force_low_quality", false);

            if(savedInstanceState.containsKey("current_offset")) {
                // The offset is copied into the bundle from U() under "offset", where seekToOffset
                // reads it later.
                long position = savedInstanceState.getLong("current_offset");
                if(U() != null) U().putLong("offset", position);
            }

            if(savedInstanceState.containsKey("track_selector_parameters")) {
                trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
            }
        }
        else if(PlayerListenerHolder.getInstance().getListener() != null) {
            trackSelectorParameters = PlayerListenerHolder.getInstance().getListener();
            PlayerListenerHolder.getInstance().clearListener();
        }
        View main = inflater.inflate(R.layout.fragment_player, container, false);

        if(mainActivity != null && mainActivity.getOrientationHelper() != null && mainActivity.getOrientationHelper().getFragment() == null) {
            mainActivity.getOrientationHelper().setFragment(this);
        }

        // The order of construction matters: createPlayerEngine reads views and
        // trackSelectorParameters, createPlayerBinding needs controlsListener,
        // createProgressUpdater needs player, and PlayerOverlay needs all three.
        views = createViews(main);

        controlsListener = new RetryController(this);

        player = createPlayerEngine();

        timeline = createProgressUpdater(player);

        controls = new PlayerOverlay(this, views, timeline, player);

        if(DeviceInfo.isScreenReaderEnabled(mainActivity) && !SessionExpiry.isActive()) {
            setupSeekBar(main);
        }

        attachActivityCallback();

        // Only phones get sensor rotation here; Da later locks them back to portrait.
        if(!DeviceInfo.isTablet() && mainActivity != null) mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        controls.onOrientationChanged(ga().getConfiguration().orientation);

        applyScreenSize();

        // Reads audioManager, so c(Bundle) must already have set it.
        setupVolumeBar(AudioManager.STREAM_MUSIC);

        // 0 means Google Play services are available
        if(mainActivity != null && b.d.b.b.b.e_2.a().c(mainActivity) == 0) {
            CastButtonFactory.setUpMediaRouteButton(mainActivity.getApplicationContext(), views.getMediaRouteButton());
            // When the push-to-TV button is hidden, the cast button takes its place: it is pinned
            // to the parent end if the video button is also gone, otherwise it sits just before
            // the video button.
            if(views.getPushToTvButton().getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams params;
                if(views.getVideoButton().getVisibility() == View.GONE) {
                    params = (RelativeLayout.LayoutParams) views.getMediaRouteButton().getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                }
                else {
                    params = (RelativeLayout.LayoutParams) views.getMediaRouteButton().getLayoutParams();
                    params.addRule(RelativeLayout.START_OF, views.getVideoButton().getId());
                }

                views.getMediaRouteButton().setLayoutParams(params);
            }
            views.getMediaRouteButton().setVisibility(View.VISIBLE);
        }
        else {
            views.getMediaRouteButton().setVisibility(View.GONE);
        }
        return main;
    }

    public abstract ActionCallback createSettings();

    public abstract StreamHandler createStreamHandler(StreamHandler.StreamListener listener);

    /**
     * Stores the position, retry count and auto flag on the current handler, then clears its URL.
     * A null streamSession throws here.
     */
    protected void seekPlayback(long position, int retries, boolean auto) {
        streamSession.setStreamParams(position, retries, auto);
        streamSession.clearStreamUrl();
    }

    public abstract PlayerViewHolder createViews(View rootView);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass's ready signal receives a DisplayListenerObserver; Da unregisters
        // displayListener from DisplayManager.
        getPlayerReadySignal().a(new DisplayListenerObserver(this));
    }

    /**
     * Runs only on API 26 and above, when ra() is true and controls exist. Portrait hides the
     * activity content and landscape shows it. Any other orientation leaves the content visibility
     * unchanged but still reaches the overlay and applyScreenSize.
     */
    public void onConfigChanged(Configuration newConfig) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        if(!ra()) return;

        if(controls == null) return;

        controls.onOrientationChanged(newConfig.orientation);

        switch(newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mainActivity.setContentVisible(false);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mainActivity.setContentVisible(true);
                break;
        }
        onOrientationChanged(newConfig.orientation);
    }

    /**
     * Builds an AdsVideoPlayer bound to the surface, root layout, subtitles view and any restored
     * track parameters; this is why those must be ready before this call.
     */
    protected PlayerBase createPlayerEngine() {
        return AdsVideoPlayer.create(getContext(), views.getSurface(), views.getRootLayout(), createPlayerBinding(), views.getSubtitlesView(), trackSelectorParameters);
    }

    protected PlayerEventListener createPlayerBinding() {
        return new PlayerEventHandler(views, controlsListener, this);
    }

    public abstract void onPositionChanged(long currentPosition);

    public abstract ProgressTracker createProgressTracker(ProgressUpdater timeline);

    public abstract ProgressUpdater createProgressUpdater(PlayerBase player);

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipParamsBuilder = new PictureInPictureParams.Builder();
        }
        audioManager = (AudioManager) mainActivity.getSystemService(Context.AUDIO_SERVICE);

        castHelper = new CastHelper(mainActivity, this);

        subscribeToPlayerEvents();

        restoreLayout();

        // The watch-time counter is reset only when the previous count was not marked as counted,
        // and the flag is then cleared for this screen.
        if(!WatchTimeCounter.getInstance().isCounted()) {
            WatchTimeCounter.getInstance().reset();
        }
        WatchTimeCounter.getInstance().setCounted(false);
    }

    public abstract String getAssetId();

    protected void restoreAfterCast() {
        if(needsReset) {
            // As for a changed entry in PlayerFragment.onItemRemoved: the page is tracked again.
            setForceTrack(true);
            NavigationTracker.getInstance().removeCurrent();
        }

        needsReset = false;
    }

    /**
     * Starts a new watch-time interval attributed to the current asset id.
     */
    public void clearCastState() {
        WatchTimeCounter.getInstance().setChannel(getAssetId());
        WatchTimeCounter.getInstance().markStart();
    }

    @Override
    public void close() {
        closePlayer(false);
    }

    public abstract long getDuration();

    public void releaseStreamSession() {
        this.streamSession = null;
    }

    public void resetOnDestroy() {
        resetPlayback();
    }

    /**
     * The order here matters. The stream and trackers are stopped first. The current offset and
     * the auto flag (true when paused) are then stored on the handler while the player still holds
     * them, and only after that is the player reset. A live stream stores -1.
     */
    private void resetPlayback() {
        streamSession.updateResultTime();
        streamSession.dispose();

        timeline.stop();
        if(playbackSession != null) playbackSession.cancel();

        cancelProgressTimer();

        streamSession.setStreamParams(getCurrentOffset(), 0, !player.isPlaying());

        this.player.reset();

        reportPlaybackProgress();
        stopPlaybackSession();
    }

    public String getSubtitleId() {
        return null;
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        long position = getCurrentOffset();
        if(position != -1) {
            outState.putLong("current_offset", position);
            outState.putBoolean("force_low_quality", forceLowQuality);
        }

        b.d.b.a.k.e_2.c_2 parameters = getTrackSelectorParameters();
        if(parameters != null) outState.putParcelable("track_selector_parameters", parameters);
    }

    public void pauseEngine() {
        controls.disableControls();
    }

    protected abstract void onStreamUrl(String url);

    public void onPlayerReady() {

    }

    public void onOrientationChanged(int orientation) {
        applyScreenSize();
    }

    /**
     * Sets the flag and forces a restart, so the new handler or the reused one receives
     * setActive(true).
     */
    public void forceLowQualityMode() {
        forceLowQuality = true;
        startPlayer(true);
    }

	/**
	 * Despite its name, this method resumes playback. It reactivates the timeline and cancels any
	 * pending auto task. A PAUSED player just resumes; in any other state the stream is started
	 * again with its URL cleared.
	 */
	public void pausePlayback() {
        timeline.setActive(true);

        views.getRootLayout().removeCallbacks(autoPauseTask);

        if(player.getState() == PlaybackState.PAUSED) {
            player.play();
            return;
        }

        startPlayer(true);
    }

    /**
     * Does nothing without a player. A playing player goes through pauseAndSchedule, and any other
     * state goes through pausePlayback.
     */
    public void togglePlayback() {
        if(player == null) return;

        if(player.isPlaying()) {
            pauseAndSchedule();
        }
        else {
            pausePlayback();
        }
    }

    /**
     * There are three paths. An active Cast session goes to castPlayback. A missing handler, or
     * one for a different asset id, is replaced and registered in StreamCache, after which the
     * subclass's createSettings action runs. The same asset reuses its handler and returns before
     * that action.
     */
    public void startPlayer(boolean forceStart) {
        controls.showLoading();

        if(forceStart && streamSession != null) streamSession.clearStreamUrl();

        // The Cast check comes first, so a live Cast session never loads a local stream.
        if(castHelper != null && castHelper.hasCastSession()) {
            castPlayback(isCasting());
        }
        else if(streamSession == null || !streamSession.getStreamId().equals(getAssetId())) {
            streamSession = createStreamHandler(streamListener);

            streamSession.setActive(forceLowQuality);

            StreamCache.getInstance().update(getAssetId(), getStreamType(), streamSession);

            streamSession.loadOrReuseStream();
        }
        else {
            streamSession.setActive(forceLowQuality);
            streamSession.loadOrReuseStream();
            return;
        }

        ActionCallback action = createSettings();

        if(action != null) action.onAction();
    }

    public int getStreamType() {
        return 0;
    }

    protected boolean isCasting() {
        return false;
    }

    /**
     * Marks user interaction for the learning helper, then passes the key code to player.seekTo.
     */
    public void onVolumeKey(int keyCode) {
        setControlsVisible2(true);

        player.seekTo(keyCode);
    }

    /**
     * Gives up below API 26, when ra() is false, or when there is no activity, container or
     * playing player. For example, a 1920×1080 container gives a Rational of 1920/1080 as the
     * window's aspect ratio.
     */
    public void enterPictureInPicture() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        if(!ra()) return;

        View containerSurface = oa();

        if(mainActivity == null || containerSurface == null || player == null || !player.isPlaying()) return;

        // The on-screen controls are hidden before entering picture-in-picture.
        hideOverlay();

        Rational aspectRatio = new Rational(containerSurface.getWidth(), containerSurface.getHeight());

        pipParamsBuilder.setAspectRatio(aspectRatio).build();

        updatePipActions();

        mainActivity.enterPictureInPictureMode(pipParamsBuilder.build());
    }

    protected abstract c.a.k<Boolean> getPlayerReadySignal();

    protected abstract void setFullscreenState(boolean isFullscreen);

    public abstract void setMuted(boolean muted);

    public abstract void setAutoPlay(boolean autoPlay);

    @Override
    public void Ga() {
        super.Ga();

        if(isInPipMode()) return;

        if(DeviceInfo.isTablet() && mainActivity != null) mainActivity.setContentVisible(true);

        if(player != null && player.isSeekable()) player.pause();

        if(mainActivity == null) return;

        if(!DeviceInfo.isScreenReaderEnabled(mainActivity)) {
            views.getAccSeekBar().setVisibility(View.GONE);
            mainActivity.findViewById(R.id.seek_bar).setVisibility(View.VISIBLE);
        }
        else {
            views.getAccSeekBar().setVisibility(View.VISIBLE);
            if(handler == null) handler = new Handler();
            handler.postDelayed(progressUpdater, 0);
            mainActivity.findViewById(R.id.seek_bar).setVisibility(View.INVISIBLE);
        }

        controls.refreshSurfaceOffset();

        if(SessionExpiry.isActive()) {
            if(mainActivity != null) mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void Fa() {
        super.Fa();

        if(isInPipMode()) return;

        if(DeviceInfo.isTablet()) mainActivity.setContentVisible(false);

        if(mainActivity == null) return;

        if(DeviceInfo.isScreenReaderEnabled(mainActivity)) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Sends play state, loaded state and position to the learning helper. The position comes from
     * the timeline listener and is adjusted by the current ProgressTracker when one exists.
     */
    final void reportPlaybackPosition() {
        if(mainActivity == null || mainActivity.getLearningHelper() == null) return;

        if(getMediaType() == 0) return;

        long position = timeline.getListener().getDuration();

        if(playbackSession != null)
            position = playbackSession.adjustPosition(position);

        mainActivity.getLearningHelper().update(player.isPlaying(), player.isLoaded(), position);
    }

    public int getMediaType() {
        return 0;
    }

    public CastMediaItem getCastManager() {
        return castManager;
    }

    /**
     * Stops the engine and the timeline. When the player reports it is loaded, autoPauseTask is
     * queued on the root layout for 30 000 ms.
     */
    public void pauseAndSchedule() {
        player.stop();

        timeline.setActive(false);

        if(player.isLoaded()) {
            views.getRootLayout().postDelayed(autoPauseTask, 30 * 1000);
        }
    }

    /**
     * Keeps the volume bar and icon in step with the system music volume; it is skipped when the
     * screen reader is on.
     */
    final void syncVolumeOnResume() {
        if(mainActivity == null) return;

        if(!DeviceInfo.isScreenReaderEnabled(mainActivity)) {
            views.getVolumeSeekBar().setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            updateVolumeIcon(AudioManager.STREAM_MUSIC);
        }
    }

    final void syncVolumeOnStart() {
        if(mainActivity == null) return;

        if(!DeviceInfo.isScreenReaderEnabled(mainActivity)) {
            views.getVolumeSeekBar().setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            updateVolumeIcon(AudioManager.STREAM_MUSIC);
        }
    }

    public void setNeedsReset(boolean needsReset) {
        this.needsReset = needsReset;
    }

    public void openFullPlayer() {
        VideoSettingsDialog.show(mainActivity.k(), (AdsVideoPlayer) getPlayer(), mainActivity, this);
    }

    /**
     * Finishes the activity when it is in picture-in-picture, and records the close when the
     * argument is true. It then stops unless ra() is true and an activity exists.
     */
    public void closePlayer(boolean closed) {
        if(mainActivity != null && mainActivity.isInPipMode()) {
            mainActivity.finish();
        }

        if(closed) playbackEnded = true;

        if(!ra()) return;

        if(mainActivity == null) return;
        
        try {
            // An IllegalStateException from the navigation tracking or the calls on
            // mainActivity.k() below is printed rather than thrown.
            NavigationTracker.getInstance().trackState("Close player", "watch", null);

            mainActivity.setContentVisible(false);

            android.support.v4.app.H ft = mainActivity.k().a();
            ft.c(BasePlayerFragment.this);
            ft.b();

            int count = mainActivity.k().b();
            // When more than one entry exists, the entry at count - 1 is checked against
            // RemoteFragment, first by the id lookup and then by name. A match returns before the
            // tablet-only e() call; with one entry or fewer, tablets reach e() directly.
            if(count > 1) {
                int recentId = mainActivity.k().b(count - 1).getId();
                if(mainActivity.k().a(recentId) instanceof RemoteFragment || mainActivity.k().b(count - 1).getName().equals(RemoteFragment.class.getName()))
                    return;

                if(DeviceInfo.isTablet()) mainActivity.k().e();
            }
            else {
                if(DeviceInfo.isTablet()) mainActivity.k().e();
            }
        }
        catch(IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

	/**
	 * Refreshes the play or pause action only while the activity is already in picture-in-picture
	 * on API 26 or above.
	 */
	public void updatePictureInPicture() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        if(mainActivity == null || !mainActivity.isInPipMode()) return;

        if(pipParamsBuilder == null) return;

        updatePipActions();

        mainActivity.setPictureInPictureParams(pipParamsBuilder.build());
    }

    void clearActivityCallback() {
        if(mainActivity == null) return;

        mainActivity.pipListener = null;
    }

    public void cancelProgressTimer() {
        if(progressTask != null) {
            progressTask.cancel(true);
            progressTask = null;
        }
    }

    public boolean isForceLowQuality() {
        return forceLowQuality;
    }

    public void stopPlayerEngine() {
        views.getSurface().toggleSizeLock();
    }

    /**
     * Any previous scheduler is shut down first, so at most one PlaybackCheckRunnable loop runs.
     * It starts at once and repeats every 10 000 ms on a background thread.
     */
    public void startProgressTimer() {
        shutdownScheduler();
        scheduler = Executors.newScheduledThreadPool(1);
        progressTask = scheduler.scheduleAtFixedRate(new PlaybackCheckRunnable(this), 0, 10 * 1000, TimeUnit.MILLISECONDS);
    }

    public void setControlsVisible2(boolean controlsVisible) {
        if(mainActivity == null || mainActivity.getLearningHelper() == null) return;

        if(getMediaType() == 0) return;

        mainActivity.getLearningHelper().setUserInteraction(controlsVisible);
    }

    public void setExtraControlVisible(boolean visible) {
        if(views == null || views.getExtraControl() == null) return;

        views.getExtraControl().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void stopPlaybackSession() {
        WatchTimeCounter.getInstance().markStop();
    }

    /**
     * Tells the learning helper to pause, passing the player's loaded flag; it is skipped for
     * media type 0.
     */
    public void reportPlaybackProgress() {
        if(mainActivity == null || mainActivity.getLearningHelper() == null) return;

        if(getMediaType() == 0) return;

        mainActivity.getLearningHelper().pause(player.isLoaded());
    }

    public void shutdownScheduler() {
        if(scheduler != null) scheduler.shutdown();
    }

    /**
     * Sets the subtitle id when one exists, then the asset and media type, and resumes the
     * learning helper.
     */
    public void reportPlaybackState() {
        if(mainActivity == null || mainActivity.getLearningHelper() == null) return;

        if(getMediaType() == 0) return;

        String subtitleId = getSubtitleId();
        if(subtitleId != null) mainActivity.getLearningHelper().setChannelId(subtitleId);

        mainActivity.getLearningHelper().setAsset(getAssetId(), getMediaType());

        mainActivity.getLearningHelper().resume();
    }

    /**
     * Throws if called before prepareStream has created a ProgressTracker.
     */
    public long getPlaybackPosition() {
        return playbackSession.getCurrentPosition();
    }

    // -1 while the stream is live
    public long getCurrentOffset() {
        return player.isLoaded() ? -1 : player.getPosition();
    }

    public PlayerBase getPlayer() {
        return player;
    }

    @Override
    public void Ha() {
        super.Ha();

        MiniPlayerManager.getInstance().hidePlayer();

        startPlayer(false);

        if(mainActivity == null) return;

        if(mainActivity.getCastSession() != null && mainActivity.getCastSession().isActive()) {
            pauseAndSchedule();
        }

        if(DeviceInfo.isScreenReaderEnabled(mainActivity)) {
            seekToOffset();
        }
    }

    /**
     * The maximum is set before the progress because a SeekBar clamps its progress to the current
     * maximum.
     */
    private void setupVolumeBar(int stream) {
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            views.getVolumeSeekBar().setProgressDrawable(ga().getDrawable(R.drawable.volumebar_progress_drawable, null));
        }

        views.getVolumeSeekBar().setMax(audioManager.getStreamMaxVolume(stream));
        views.getVolumeSeekBar().setProgress(audioManager.getStreamVolume(stream));
        updateVolumeIcon(stream);

        views.getVolumeSeekBar().setOnSeekBarChangeListener(new VolumeSeekListener(this, stream));
    }

    /**
     * Picks one of five icons by quarters of the maximum. With a maximum of 15, the limits are
     * 15/4 = 3, 15/2 = 7 and 15 - 3 = 12, so volume 0 gives volume_0, 1–3 give volume_1, 4–7 give
     * volume_2, 8–12 give volume_3 and 13–15 give volume_4.
     */
    void updateVolumeIcon(int stream) {
        int maxVolume = audioManager.getStreamMaxVolume(stream);

        if(audioManager.getStreamVolume(stream) == 0) {
            views.getVolumeIcon().setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.volume_0));
        }
        else if(audioManager.getStreamVolume(stream) > 0 && audioManager.getStreamVolume(stream) <= maxVolume / 4) {
            views.getVolumeIcon().setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.volume_1));
        }
        else if(audioManager.getStreamVolume(stream) > maxVolume / 4 && audioManager.getStreamVolume(stream) <= maxVolume / 2) {
            views.getVolumeIcon().setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.volume_2));
        }
        else if(audioManager.getStreamVolume(stream) > maxVolume / 2 && audioManager.getStreamVolume(stream) <= maxVolume - (maxVolume / 4)) {
            views.getVolumeIcon().setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.volume_3));
        }
        else {
            views.getVolumeIcon().setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.volume_4));
        }
    }

    /**
     * Marks playback as ended, so resumeMiniPlayer will not hand off, and records whether the
     * playback service has no session. It then passes the timeline listener's value to the
     * subclass.
     */
    public void resumeFromBundle() {
        long pos = timeline.getListener().getDuration();
        notCasting = ServiceLocator.playbackService.getSession() == null;
        playbackEnded = true;
        onPositionChanged(pos);
    }

    /**
     * Each event from the application bus goes to PlayerEventConsumer; the subscription is held in
     * disposables, which Ba later calls a() on.
     */
    private void subscribeToPlayerEvents() {
        if(mainActivity == null) return;

        disposables.b(((Application) mainActivity.getApplication()).getEventBus().getEvents()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new PlayerEventConsumer(this)));
    }

    /**
     * Hands playback to the mini player only when it is still running: not ended, playing, and
     * tracked. The position is shifted by ServerTimeOffset, and the track parameters are parked
     * for the next onCreateView. Without a bundle it returns silently. Any exception is printed
     * and ignored.
     */
    public void resumeMiniPlayer() {
        if(SessionExpiry.isActive()) return;

        try {
            if(!playbackEnded && player.isPlaying() && playbackSession != null) {
                long adjusted = ServerTimeOffset.getInstance().applyOffset(playbackSession.getCurrentPosition());

                final Bundle bundle = U();
                if(bundle == null) return;

                Serializable asset = bundle.getSerializable("asset");

                PlayerListenerHolder.getInstance().setListener(getTrackSelectorParameters());

                if(wasLandscape) {
                    MiniPlayerManager.getInstance().setPending(wasLandscape, adjusted, asset);
                }
                else {
                    MiniPlayerManager.getInstance().play(adjusted, asset);
                }
            }
            else {
                // When the mini player is not used, a multi-window screen reports nothing;
                // otherwise a loaded player has its position reported.
                if(DeviceInfo.isMultiWindow(mainActivity)) {
                    return;
                }

                if(player.isLoaded()) {
                    reportPlaybackPosition();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void Ba() {
        if(!isInPipMode()) resumeMiniPlayer();

        super.Ba();

        NavigationTracker.getInstance().removePlayerEntry();

        disposables.a();
    }

    @Override
    public void Da() {
        // Releases the playback machinery: ads state, tracker, scheduler, presenter and player.
        // Phones remember landscape in wasLandscape and are locked to portrait. After that the PiP
        // listener is cleared and the display listener is unregistered.
        super.Da();

        pausePlayerEngine();

        if(playbackSession != null) {
            playbackSession.stop();
        }

        shutdownScheduler();

        controls.stopPresenter();

        player.release();

        if(!DeviceInfo.isTablet() && mainActivity != null) {
            if(ga().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                wasLandscape = true;
            }

            mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if(mainActivity == null) return;

        clearActivityCallback();

        int tail = mainActivity.k().c().size() - 1;
        // Both trackers compare the tracking name of the last fragment in mainActivity.k().c()
        // with their top entry's journey.
        if(tail >= 0) {
            // A tracker's top entry is popped only when the top fragment's tracking name is not in
            // that entry's journey.
            if (NavigationTracker.getInstance().getTopEntry() != null && NavigationTracker.getInstance().getTopEntry().getJourney() != null && !NavigationTracker.getInstance().getTopEntry().getJourney().contains(NavigationTracker.getTrackingName(P().k().c().get(tail).getClass()))) {
                NavigationTracker.getInstance().popEntry();
            }
        }

        if(tail >= 0) {
            // The same rule is applied to the IvwTracker stack.
            if (IvwTracker.getInstance().getTopEntry() != null && IvwTracker.getInstance().getTopEntry().getJourney() != null && !IvwTracker.getInstance().getTopEntry().getJourney().contains(NavigationTracker.getTrackingName(mainActivity.k().c().get(tail).getClass()))) {
                IvwTracker.getInstance().popEntry();
            }
        }

        DisplayManager manager = (DisplayManager) mainActivity.getSystemService(Context.DISPLAY_SERVICE);

        if(manager != null) manager.unregisterDisplayListener(displayListener);
    }

    @Override
    public void Ia() {
        super.Ia();

        if(playbackSession != null) {
            playbackSession.updateLastPosition();
        }

        resetOnDestroy();

        controls.stopPresenter();

        if(mainActivity == null) return;

        if(DeviceInfo.isScreenReaderEnabled(mainActivity)) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * In multi-window, the window metrics size both the surface container and the overlay, and any
     * positive end margin is cleared. Otherwise the full display size, including system bars, is
     * used and applyLayoutMargins adjusts landscape.
     */
    public void applyScreenSize() {
        RelativeLayout.LayoutParams params;
        RelativeLayout.LayoutParams controllerParams;

        if(DeviceInfo.isMultiWindow(mainActivity)) {
            DisplayMetrics metrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            params = (RelativeLayout.LayoutParams) views.getContainerSurface().getLayoutParams();
            controllerParams = (RelativeLayout.LayoutParams) views.getOsdContainer().getLayoutParams();

            params.height = controllerParams.height = metrics.heightPixels;
            params.width = controllerParams.width = metrics.widthPixels;

            if(controllerParams.getMarginEnd() > 0) controllerParams.setMarginEnd(0);
            if(params.getMarginEnd() > 0) params.setMarginEnd(0);
        }
        else {
            Point realSize = new Point();
            mainActivity.getWindowManager().getDefaultDisplay().getRealSize(realSize);

            params = (RelativeLayout.LayoutParams) views.getContainerSurface().getLayoutParams();
            controllerParams = (RelativeLayout.LayoutParams) views.getOsdContainer().getLayoutParams();

            params.height = controllerParams.height = realSize.y;
            params.width = controllerParams.width = realSize.x;

            applyLayoutMargins(realSize, params, controllerParams);
        }

        views.getOsdContainer().setLayoutParams(controllerParams);
        views.getContainerSurface().setLayoutParams(params);
    }

    // In landscape either shifts the end margin or widens both views by the extra screen width
    private void applyLayoutMargins(Point realSize, RelativeLayout.LayoutParams params, RelativeLayout.LayoutParams controllerParams) {
        // Nothing changes when P() is null or ra() is false.
        if(P() == null || !ra()) {
            return;
        }

        if(ga().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Below API 28, or when the device mode is not zero, the end margin is set to that
            // mode value and the widths stay as they are. Otherwise both widths grow; for example,
            // a 2340-pixel width with a layout mode of 80 becomes 2420. Portrait reaches the zero
            // margins directly.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P || DeviceInfo.getDeviceMode() != 0) {
                controllerParams.setMarginEnd(DeviceInfo.getDeviceMode());
                params.setMarginEnd(DeviceInfo.getDeviceMode());
                return;
            }

            controllerParams.width = realSize.x + DeviceInfo.getLayoutMode();
            params.width = realSize.x + DeviceInfo.getLayoutMode();
        }
        controllerParams.setMarginEnd(0);
        params.setMarginEnd(0);
    }

    /**
     * Reapplies the landscape margin rule to the current layout params, outside multi-window only,
     * without resizing their heights.
     */
    private void fitVideoToScreen() {
        if(!DeviceInfo.isMultiWindow(mainActivity)) {
            RelativeLayout.LayoutParams controllerParams = (RelativeLayout.LayoutParams) views.getOsdContainer().getLayoutParams();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) views.getContainerSurface().getLayoutParams();

            Point realSize = new Point();
            mainActivity.getWindowManager().getDefaultDisplay().getRealSize(realSize);

            applyLayoutMargins(realSize, params, controllerParams);

            views.getOsdContainer().setLayoutParams(controllerParams);
            views.getContainerSurface().setLayoutParams(params);
        }
    }

    private void hideOverlay() {
        if(views != null) views.getOsdContainer().setVisibility(View.GONE);
    }

    /**
     * Builds one play or pause action for the picture-in-picture window. A playing player gets
     * request code 2, a pause icon and a pause label; otherwise it gets code 1 with play, so the
     * two states use separate broadcast PendingIntents for "media_control". It returns null below
     * API 26 or when there is no activity, player or asset id.
     */
    private ArrayList<RemoteAction> buildPipActions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        if(mainActivity == null || player == null || getAssetId() == null) return null;

        final int requestCode = player.isPlaying() ? 2 : 1;

        final PendingIntent intent = PendingIntent.getBroadcast(mainActivity, requestCode, new Intent("media_control"), 0);
        final int resId = player.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play_sdx;

        String name = c(player.isPlaying() ? R.string.exo_controls_pause_description : R.string.exo_controls_play_description);

        final Icon icon = Icon.createWithResource(mainActivity, resId);

        ArrayList<RemoteAction> actions = new ArrayList<>();
        actions.add(new RemoteAction(icon, name, name, intent));

        return actions;
    }

    /**
     * A null list leaves the builder's previous actions in place.
     */
    private void updatePipActions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        ArrayList<RemoteAction> actions = buildPipActions();

        if(actions != null) pipParamsBuilder.setActions(actions);
    }

    /**
     * Only an AdsVideoPlayer's track selector can supply parameters; any other player yields null,
     * and then nothing is saved or parked.
     */
    private b.d.b.a.k.e_2.c_2 getTrackSelectorParameters() {
        if(player instanceof AdsVideoPlayer) {
            AdsVideoPlayer player = (AdsVideoPlayer) this.player;

            if(player.getTrackSelector() != null && player.getTrackSelector().e() != null) {
                return player.getTrackSelector().e();
            }
        }

        return null;
    }

    void attachActivityCallback() {
        if(mainActivity == null) return;

        mainActivity.pipListener = new PlayerOrientationListener(this);
    }

    public void pausePlayerEngine() {
        if(player instanceof AdsVideoPlayer) {
            if(((AdsVideoPlayer) player).getAdsState() != null) {
                ((AdsVideoPlayer) player).getAdsState().reset();
            }
        }
    }

    /**
     * Shows the accessible seek bar in place of the standard one and starts the progressUpdater
     * loop on a new Handler.
     */
    private void setupSeekBar(View components) {
        views.getSeekBar().setVisibility(View.INVISIBLE);
        views.getAccSeekBar().setVisibility(View.VISIBLE);

        handler = new Handler();
        handler.postDelayed(progressUpdater, 0);

        views.getAccSeekBar().setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    /**
     * The learning helper is reset unless its skip flag is set; the flag is then cleared, so a
     * skip covers one call only.
     */
    public void restoreLayout() {
        if(mainActivity == null || mainActivity.getLearningHelper() == null) return;

        if(getMediaType() == 0) return;

        if(!mainActivity.getLearningHelper().isSkipReset()) {
            mainActivity.getLearningHelper().reset();
        }

        mainActivity.getLearningHelper().setSkipReset(false);
    }

    public void setOverlayVisible(boolean visible) {
        // The dimmed background behind the video settings dialog.
        if(views != null && views.getVideoChooserBackground() != null) views.getVideoChooserBackground().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates a handler if none exists. When StreamCache already holds this asset, and the request
     * is either not stable or the cached stream is live, a running remote session just opens the
     * expanded controls. Otherwise the cache is updated and a URL is requested: HLS_WEB when
     * stable, DASH when not.
     */
    public void castPlayback(boolean stable) {
        if(streamSession == null) streamSession = createStreamHandler(streamListener);

        if(StreamCache.getInstance().getUrl().equals(getAssetId()) && (!stable || StreamCache.getInstance().isLive())) {
            if(castHelper != null && castHelper.isPlayingRemotely()) {
                Intent expand = new Intent(mainActivity, ExpandedControlsActivity.class);
                mainActivity.startActivity(expand);
                return;
            }
        }

        StreamCache.getInstance().update(getAssetId(), getStreamType(), streamSession, stable);

        if(stable) streamSession.requestStreamUrl(StreamProtocol.HLS_WEB);
        else streamSession.requestStreamUrl(StreamProtocol.DASH);
    }

    @Override
    public void setControlsVisible(boolean controlsVisible) {
        this.playbackEnded = controlsVisible;
    }

    /**
     * Starts the engine and then the timeline, after one immediate tick. The previous tracker is
     * cancelled before a new one starts, so only one is ever running. The periodic check timer is
     * restarted only for non-zero media types.
     */
    final void prepareStream(String streamUrl, String licenseUrl, long resumePosition, int forcedHdcpLevel, boolean autoPlay) {
        this.player.startPlayback(streamUrl, licenseUrl, resumePosition, forcedHdcpLevel, autoPlay);

        timeline.tick();
        timeline.start();

        if(playbackSession != null) playbackSession.cancel();

        playbackSession = createProgressTracker(timeline);
        playbackSession.start();

        if(getMediaType() != 0) {
            cancelProgressTimer();
            startProgressTimer();
        }
    }

    /**
     * Maps the stored offset onto the accessible seek bar in steps of 5. For a duration of 600 000
     * and an offset of 150 000, 600 000 / 20 = 30 000, 150 000 / 30 000 = 5, and 5 × 5 gives a
     * progress of 25. A missing offset (-1) or a zero duration leaves the bar unchanged.
     */
    private void seekToOffset() {
        if(U() == null) return;

        long offset = U().getLong("offset", -1);
        if(offset == -1 || getDuration() == 0) return;

        int progress = (int) (offset / (getDuration() / 20)) * 5;

        views.getAccSeekBar().setProgress(progress);
    }
}
