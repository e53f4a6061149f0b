/*
 * playAsset or reloadAsset stores the asset in the fragment arguments, and setupPlayer builds the
 * player, progress updater and position tracker from its PlaybackSource. startPlayback then asks a
 * StreamHandler for a stream, which PlaybackListener brings back into onStreamReady. The helper
 * listeners in this package read and drive the package-private fields directly, sharing this
 * fragment's state. Status and position go to the activity's learning helper on play, on pause and
 * every 10 seconds, and the visible flag decides what is built, saved and torn down.
 */
package com.dorvovex.tv.feature.player.mini;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.dorvovex.tv.BaseTrackedFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.presenter.EntityPlaybackSource;
import com.dorvovex.tv.feature.player.mini.presenter.PlaybackSource;
import com.dorvovex.tv.feature.player.mini.widget.MiniPlayPauseButton;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.playback.PlaybackState;
import com.dorvovex.tv.playback.controls.ControlsVisibilityHandler;
import com.dorvovex.tv.playback.controls.DisplayChangeListener;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerComponent;
import com.dorvovex.tv.playback.controls.PlayerEventListener;
import com.dorvovex.tv.playback.controls.PlayerHost;
import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.StreamCache;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv.player.ads.ExoPlayerFactory;
import com.dorvovex.tv.player.ads.PlayerListenerHolder;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.player.tracking.WatchTimeCounter;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv2.R;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Fragment that plays an asset in a small, draggable player window.
 */
public class FragmentMiniPlayer extends BaseTrackedFragment implements PlayerListener, PlayerHost {

    /**
     * Registered by setupPlayer for live assets only, and removed by hideControls and Da.
     */
    private final DisplayChangeListener displayListener = new DisplayChangeListener(this);

    /**
     * Package-private so the click, touch, callback and runnable helpers in this package can reach
     * them.
     */
    MiniPlayerViewHolder viewHolder;
    ControlsVisibilityHandler touchController;
    ProgressUpdater mediaController;
    StreamHandler playbackSession;
    PlaybackSource assetSource;
    PlayerBase player;
    MiniPlayerController errorHandler;

    /**
     * Set by playLowQuality and handed to each stream request through setActive; it is saved only
     * together with an offset.
     */
    private boolean forceLowQuality;
    /**
     * True between show and hideControls; gates setup in onCreateView, state saving, the Ha and Ia
     * bodies and the player release in Da.
     */
    private boolean visible;
    private PlayerComponent subscription;
    private ProgressTracker positionTracker;

    /**
     * Restored from saved state or taken from PlayerListenerHolder in playAsset, then passed to
     * whichever player createPlayer builds.
     */
    private b.d.b.a.k.e_2.c_2 trackSelectorParams;

    /**
     * Set once in onSeek and never cleared here, so subscription.bind runs at most once per
     * fragment instance.
     */
    private boolean completionReported = false;

    private ScheduledExecutorService executor;
    private ScheduledFuture<?> progressTask;

    /**
     * Pixel sizes from c(), used for clamping, edge detection and the default corner position.
     */
    private int margin;
    private int paddedHeight;
    private int paddedWidth;
    /**
     * A single instance lets togglePlayPause remove exactly the callback that scheduleSeek posted.
     */
    private Runnable seekRunnable = new SeekRunnable(this);
    private StreamHandler.StreamListener playbackListener = new PlaybackListener(this);

    /**
     * Reports the current playback position.
     */
    final void reportPlaybackPosition() {
        // No source, no activity or a rank of 0 means no report; every learning-helper report in
        // this class makes the same rank check.
        if (assetSource == null) return;
        if (mainActivity == null || assetSource.getRank() == 0) return;

        long currentPosition = mediaController.getListener().getPosition();

        if (positionTracker != null) {
            currentPosition = positionTracker.adjustPosition(currentPosition);
        }

        mainActivity.getLearningHelper().update(player.isPlaying(), player.isLoaded(), currentPosition);
    }

    private void resetTouch() {
        touchController.showControls();
    }

    /**
     * Called once a stream is ready: the player starts, then the progress updater, the 10-second
     * timer for ranked assets and the tracker, and a status report goes out at once.
     */
    final void onStreamReady(String streamUrl, String id, int type, int ageRating, boolean lowQuality) {
        player.startPlayback(streamUrl, id, type, ageRating, lowQuality);
        mediaController.tick();
        mediaController.start();

        // Schedule sending status every 10 seconds (only when it makes sense).
        if (assetSource != null && assetSource.getRank() != 0) {
            startProgressTimer();
        }

        positionTracker.start();
        sendPlaybackStatus();
    }

    /**
     * Leaves the window where it was dragged and returns false while rawX lies in [leftEdge,
     * edge]; past either bound the window slides away and is closed. Example: screen 1920,
     * paddedWidth 372, margin 16 and a container 360 wide give edge = 1920 - 372 + 72 = 1620 and
     * leftEdge = -16 - 72 = -88, so rawX 1700 slides by 1920 and rawX -120 slides by -360.
     */
    boolean animateToEdge(int rawX) {
        int screenWidth = DeviceInfo.getScreenWidth(mainActivity);
        int edge = screenWidth - paddedWidth + viewHolder.getContainer().getWidth() / 5;
        int leftEdge = -margin - viewHolder.getContainer().getWidth() / 5;

        if (rawX >= leftEdge && rawX <= edge) {
            return false;
        }

        int animOffset = rawX;

        // If dragged to far left
        if (rawX < leftEdge) {
            animOffset = -viewHolder.getContainer().getWidth();
        }
        // If dragged to far right
        if (animOffset > edge) {
            animOffset = screenWidth;
        }

        // Offsets are relative to the view's current position; SlideAnimationListener calls
        // close() when the 500 ms slide ends.
        TranslateAnimation anim = new TranslateAnimation(0, animOffset, 0, 0);
        anim.setDuration(500);
        anim.setAnimationListener(new SlideAnimationListener(this));

        viewHolder.getContainer().startAnimation(anim);

        return true;
    }

    /**
     * Range is [0, screenWidth - paddedWidth - margin]; 1920, 372 and 16 give a limit of 1532.
     */
    private int clampX(int rawX) {
        int left = 0;
        int right = DeviceInfo.getScreenWidth(mainActivity) - paddedWidth - margin;

        if (rawX < left) return left;
        if (rawX > right) return right;

        return rawX;
    }

    /**
     * Range is [0, screenHeight - paddedHeight - margin]; 1080, 232 and 16 give a limit of 832.
     */
    int clampY(int rawY) {
        int top = 0;
        int bottom = DeviceInfo.getScreenHeight(mainActivity) - paddedHeight - margin;

        if (rawY < top) return top;
        if (rawY > bottom) return bottom;

        return rawY;
    }

    private PlayerEventListener createPlayerCallback() {
        return new MiniPlayerCallback(this, viewHolder, errorHandler);
    }

    /**
     * A DownloadItem stored under "asset" gets an ExoPlayerFactory player, and anything else gets
     * an AdsVideoPlayer. Both receive a new MiniPlayerCallback and trackSelectorParams.
     */
    private PlayerBase createPlayer() {
        // Use custom factory if there is download item object in arguments
        if (getArguments() != null && getArguments().containsKey("asset")) {
            Serializable asset = getArguments().getSerializable("asset");

            if (asset instanceof DownloadItem) {
                return ExoPlayerFactory.createPlayer(getContext(),
                        viewHolder.getSurface(), viewHolder.getContainer(),
                        createPlayerCallback(),
                        (DownloadItem) asset,
                        null, trackSelectorParams);
            }
        }

        return AdsVideoPlayer.create(mainActivity, viewHolder.getSurface(), viewHolder.getContainer(), createPlayerCallback(), null, trackSelectorParams);
    }

    /**
     * Returns the player position when a player exists and isLoaded() is false, otherwise -1,
     * which onSaveInstanceState treats as nothing to save.
     */
    private long currentOffset() {
        if (player == null || !player.isLoaded()) {
            return player != null ? player.getPosition() : -1;
        }
        return -1;
    }

    /**
     * Null unless the player is an AdsVideoPlayer whose track selector and its e() value both
     * exist; PlayClickListener parks the result for the next playAsset.
     */
    final b.d.b.a.k.e_2.c_2 getTrackSelectorParameters() {
        if (player instanceof AdsVideoPlayer) {
            if (((AdsVideoPlayer) player).getTrackSelector() != null
                    && ((AdsVideoPlayer) player).getTrackSelector().e() != null) {
                return ((AdsVideoPlayer) player).getTrackSelector().e();
            }
        }
        return null;
    }

    /**
     * The source wraps the new player in the progress updater and that updater in the tracker, so
     * the three are built in this order.
     */
    private void setupPlayer() {
        player = createPlayer();
        mediaController = assetSource.createPlayer(player, viewHolder);
        positionTracker = assetSource.createSession(mediaController, this);

        if (mainActivity != null && assetSource.isLive()) {
            DisplayManager dm = (DisplayManager) mainActivity.getSystemService(Context.DISPLAY_SERVICE);

            if (dm != null) {
                // Unregistering first keeps a single registration when setupPlayer runs again; a
                // null handler delivers callbacks on the calling thread's looper.
                dm.unregisterDisplayListener(displayListener);
                dm.registerDisplayListener(displayListener, null);
            }
        }
    }

    @Override
    public void Da() {
        super.Da();
        if (subscription != null) {
            subscription.dispose();
        }
        if (visible && positionTracker != null) {
            positionTracker.stop();
        }
        stopExecutor();
        if (visible && player != null) {
            player.release();
        }
        if (mainActivity == null) {
            return;
        }
        DisplayManager dm = (DisplayManager) mainActivity.getSystemService(Context.DISPLAY_SERVICE);
        if (dm != null) {
            dm.unregisterDisplayListener(displayListener);
        }
    }

    @Override
    public void Ga() {
        super.Ga();
        if (player != null && player.isSeekable()) {
            player.pause();
        }
    }

    @Override
    public void Ha() {
        super.Ha();

        // A visible window is rebuilt from its arguments and restarted without clearing a cached
        // stream URL.
        if (visible) {
            show();
            reloadAsset();
            startPlayback(false);
        }
    }

    @Override
    public void Ia() {
        super.Ia();
        if (visible) {
            pausePlayback();
        }
    }

    void showLoadingState() {
        viewHolder.getPlayPauseButton().setState(MiniPlayPauseButton.State.LOADING);
        resetTouch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A saved offset is copied into the arguments, where startPlayback reads it for a new
        // stream request; forceLowQuality defaults to false.
        if (savedInstanceState != null) {
            forceLowQuality = savedInstanceState.getBoolean("force_low_quality", false);

            if (savedInstanceState.containsKey("current_offset")) {
                long offset = savedInstanceState.getLong("current_offset");

                if (getArguments() != null) {
                    getArguments().putLong("offset", offset);
                }
            }

            if (savedInstanceState.containsKey("track_selector_parameters")) {
                trackSelectorParams = (b.d.b.a.k.e_2.c_2) savedInstanceState.getParcelable("track_selector_parameters");
            }
        }

        final View view = inflater.inflate(R.layout.fragment_mini_player, parent, false);

        viewHolder = new MiniPlayerViewHolder(view);
        touchController = new ControlsVisibilityHandler(viewHolder, new MiniPlayPauseState(viewHolder), null, null);
        errorHandler = new MiniPlayerController(this);

        // Only a visible window builds its player here; otherwise playAsset or reloadAsset does
        // it.
        if (visible) {
            setupPlayer();
        }

        return view;
    }

    /**
     * Binds the entity to the subscription the first time progress reaches 100 percent: 99.9 does
     * nothing, 100.0 binds, and later calls are ignored.
     */
    @Override
    public void onSeek(double percent) {
        if (subscription == null || assetSource == null) {
            return;
        }
        ChannelEntry item = assetSource.getEntity();
        if (item == null) {
            return;
        }
        if (percent >= 100 && !completionReported) {
            completionReported = true;
            subscription.bind(item);
        }
    }

    /**
     * Prepares an asset without starting it. Pending holder parameters are taken once and cleared,
     * the asset and offset are stored for reloadAsset and startPlayback, and the player is
     * rebuilt.
     */
    public void playAsset(long offset, Serializable asset) {
        if (PlayerListenerHolder.getInstance().getListener() != null) {
            trackSelectorParams = PlayerListenerHolder.getInstance().getListener();
            PlayerListenerHolder.getInstance().clearListener();
        }

        if (getArguments() != null) {
            getArguments().putSerializable("asset", asset);
            getArguments().putLong("offset", offset);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("asset", asset);
            bundle.putLong("offset", offset);

            setArguments(bundle);
        }

        assetSource = PlaybackSource.fromSerializable(asset);

        if (assetSource != null) {
            subscription = assetSource.createInfo(this);
        }

        setupPlayer();

        viewHolder.getMaximizeButton().setOnClickListener(new PlayClickListener(this));

        // The next startPlayback then builds a fresh request at the new offset, even for the same
        // asset id.
        playbackSession = null; //clear session
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The maximize button is wired separately, in playAsset.
        viewHolder.getContainer().setOnTouchListener(new DragTouchListener(this));
        viewHolder.getCloseButton().setOnClickListener(new CloseClickListener(this));
        viewHolder.getPlayPauseButton().setOnClickListener(new PlayPauseClickListener(this));
    }

    @Override
    public void onItemAdded(ChannelEntry entity) {

    }

    @Override
    public void onItemUpdated(ChannelEntry entity) {

    }

    boolean consumeBack(MainActivity mainActivity) {
        return assetSource != null && assetSource.handleOpen(mainActivity);
    }

    /**
     * The flag is set first; startPlayback then clears any cached stream URL and hands the flag to
     * the stream request.
     */
    public void playLowQuality() {
        forceLowQuality = true;
        startPlayback(true);
    }

    @Override
    public void onItemRemoved(ChannelEntry entity) {
        if (entity != null
                && assetSource instanceof EntityPlaybackSource) {
            Bundle args = getArguments();
            if (args == null) {
                args = Bundle.EMPTY;
            }

            args.putSerializable("asset", entity);
            ((EntityPlaybackSource) assetSource).setEntity(entity);
        }
    }

    @Override
    public void onMessage(String value) {
        getPlayer().setStreamUrl(value);
    }

    /**
     * Gets the id of currently played asset.
     *
     * @return The id or null when no asset is set.
     */
    public String getAssetId() {
        return assetSource == null ? null : assetSource.getId();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        int vSize = mainActivity.getResources().getDimensionPixelOffset(R.dimen.miniplayer_height);
        int hSize = mainActivity.getResources().getDimensionPixelOffset(R.dimen.miniplayer_width);

        margin = mainActivity.getResources().getDimensionPixelOffset(R.dimen.miniplayer_margin);
        paddedHeight = vSize + margin * 2;
        paddedWidth = hSize + margin;
    }

    @Override
    public void setControlsVisible(boolean visible) {
    }

    /**
     * Allows to read the current playback position from the player.
     *
     * @return The position of playback in the current player.
     */
    public long getPosition() {
        if (positionTracker == null) {
            return -1;
        }
        return positionTracker.getCurrentPosition();
    }

    @Override
    public void close() {
        if (isShowing()) {
            pausePlayback();
            hideControls();
        }
    }

    /**
     * Allows to read current non-closing player instance.
     *
     * @return The player.
     */
    public PlayerBase getPlayer() {
        return this.player;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves only for a visible window; the offset and the low-quality flag go in together, and
        // only when currentOffset is not -1.
        if (visible) {
            long currentOffset = currentOffset();

            if (currentOffset != -1) {
                outState.putLong("current_offset", currentOffset);
                outState.putBoolean("force_low_quality", forceLowQuality);
            }

            if (player instanceof AdsVideoPlayer) {
                if (((AdsVideoPlayer) player).getTrackSelector() != null
                        && ((AdsVideoPlayer) player).getTrackSelector().e() != null) {
                    outState.putParcelable("track_selector_parameters", ((AdsVideoPlayer) player).getTrackSelector().e());
                }
            }
        }
    }

    /**
     * Clears visible before hiding both views but does not stop playback; CloseClickListener and
     * close() call pausePlayback first.
     */
    public void hideControls() {
        visible = false;
        viewHolder.getContainer().setVisibility(View.GONE);
        viewHolder.getSurface().setVisibility(View.GONE);
        if (mainActivity == null) {
            return;
        }
        DisplayManager dm = (DisplayManager) mainActivity.getSystemService(Context.DISPLAY_SERVICE);
        if (dm != null) {
            dm.unregisterDisplayListener(displayListener);
        }
    }

    public boolean isForceLowQuality() {
        return forceLowQuality;
    }

    public boolean isShowing() {
        return visible;
    }

    public void finishAsset() {
        if (assetSource != null) {
            assetSource.onCloseRequested(mainActivity);
        }
    }

    /**
     * Stops the player and the progress updater; a loaded player then gets seekRunnable posted 30
     * seconds later, unless togglePlayPause removes it first.
     */
    public void scheduleSeek() {
        PlayerBase player = this.player;
        player.stop();
        mediaController.setActive(false);

        if (player != null && player.isLoaded()) {
            viewHolder.getContainer().postDelayed(seekRunnable, 30 * 1000L);
        }
    }

    public boolean matchesAsset(String id) {
        return assetSource.matchesId(id);
    }

    /**
     * Reloads the previous asset so the player can resume the operation.
     */
    public void reloadAsset() {
        // Needs the arguments written by playAsset, and rebuilds the source, subscription and
        // player from the stored asset.
        assetSource = PlaybackSource.fromSerializable(getArguments().getSerializable("asset"));

        if (assetSource != null) {
            subscription = assetSource.createInfo(this);
        }

        setupPlayer();
    }

    public void togglePlayPause() {
        // Reactivate player
        mediaController.setActive(true);
        // Cancels a pending seekRunnable so it cannot reset the player after playback resumes.
        viewHolder.getContainer().removeCallbacks(seekRunnable);

        // A paused player resumes in place; any other state starts a new load with the cached
        // stream URL cleared.
        if (player != null && player.getState() == PlaybackState.PAUSED) {
            player.play();
        } else {
            startPlayback(true);
        }
    }

    public void reportPlayStart() {
        WatchTimeCounter.getInstance().setChannel(getAssetId());
        WatchTimeCounter.getInstance().markStart();
    }

    public void sendPlaybackStatus() {
        if (mainActivity != null && assetSource.getRank() != 0) {
            String playbackData = assetSource.getSubtitle();
            if (playbackData != null) {
                mainActivity.getLearningHelper().setChannelId(playbackData);
            }
            mainActivity.getLearningHelper().setAsset(getAssetId(), assetSource.getRank());
            mainActivity.getLearningHelper().resume();
        }
    }

    /**
     * Targets the bottom-right corner and lets the clamps pull it in: on 1920 x 1080 with
     * paddedWidth 372, paddedHeight 232 and margin 16, x 1548 becomes 1532 and y 848 becomes 832.
     */
    public void updateTranslation() {
        final int x = DeviceInfo.getScreenWidth(mainActivity) - this.paddedWidth;
        final int y = DeviceInfo.getScreenHeight(mainActivity) - this.paddedHeight;

        viewHolder.getContainer().animate().setDuration(0L).x(clampX(x)).y(clampY(y));
    }

    public void stopReporting() {
        WatchTimeCounter.getInstance().markStop();
    }

    public void reportOffset() {
        if (mainActivity == null || assetSource.getRank() == 0) return;
        mainActivity.getLearningHelper().pause(player.isLoaded());
    }

    /**
     * Repositions only when coming from hidden, so a dragged position survives repeated show
     * calls.
     */
    public void show() {
        if (!visible) {
            updateTranslation();
        }

        visible = true;
        viewHolder.getContainer().setVisibility(View.VISIBLE);
        viewHolder.getSurface().setVisibility(View.VISIBLE);
    }

    public void stopExecutor() {
        if (executor != null) {
            // A ScheduledThreadPoolExecutor drops periodic tasks on shutdown by default, so the
            // progress task stops repeating.
            executor.shutdown();
        }
    }

    public void startProgressTimer() {
        stopExecutor();
        // A delay of 0 sends the first report at once, then one every 10000 ms on a single worker
        // thread.
        this.executor = Executors.newScheduledThreadPool(1);
        this.progressTask = executor.scheduleAtFixedRate(new ProgressRunnable(this), 0L, 10000, TimeUnit.MILLISECONDS);
    }

    public void pausePlayback() {
        // With false, the last setStreamParams argument in releasePlayer is simply whether the
        // player is not playing.
        releasePlayer(false);

        if (assetSource != null) {
            reportOffset();
        }
    }

    public void cancelProgressTask() {
        if (progressTask != null) {
            progressTask.cancel(true);
            progressTask = null;
        }
    }

    public void setForceLowQuality(boolean forceLowQuality) {
        this.forceLowQuality = forceLowQuality;
    }

    /**
     * Builds a new request when there is no session or the session belongs to another asset id; it
     * uses the stored offset (-1 if none) and registers the request in StreamCache. Otherwise the
     * existing session is reused. After playAsset the session is null, so a new one starts at the
     * given offset.
     */
    public void startPlayback(boolean startFromLive) {
        showLoadingState();

        if (startFromLive && playbackSession != null) {
            playbackSession.clearStreamUrl();
        }

        if (playbackSession == null || !playbackSession.getStreamId().equals(assetSource.getId())) {
            long offset = getArguments().getLong("offset", -1);
            playbackSession = assetSource.createRequest(playbackListener, offset);
            playbackSession.setActive(forceLowQuality);
            StreamCache.getInstance().update(getAssetId(), assetSource.getSourceType(), playbackSession);
        } else playbackSession.setActive(forceLowQuality);

        playbackSession.loadOrReuseStream();
    }

    /**
     * Teardown order: the session records its result time and is disposed, and the updater stops.
     * Stream parameters are then stored from the still-live player, and the tracker saves its last
     * position and is cancelled. The progress task is cancelled, and the player is reset and
     * released last.
     */
    public void releasePlayer(boolean endPlayback) {
        if (playbackSession != null) {
            playbackSession.updateResultTime();
            playbackSession.dispose();
        }

        if (mediaController != null) {
            mediaController.stop();
        }

        if (playbackSession != null) {
            playbackSession.setStreamParams(currentOffset(), 0, !endPlayback && !player.isPlaying());
        }

        if (positionTracker != null) {
            positionTracker.updateLastPosition();
            positionTracker.cancel();
        }

        cancelProgressTask();

        if (player != null) {
            player.reset();
            player.release();
        }
    }
}
