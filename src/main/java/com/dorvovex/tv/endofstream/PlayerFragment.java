/*
 * Player screen for a channel broadcast, with a range that adds a 15-minute lead-in before the
 * start and a 10-minute tail after the end. Setup runs through base-class hooks.
 * createStreamHandler uses controls2 and progressTracker, so createProgressUpdater must have run
 * before it. createStreamHandler prepares the AssetPlayback and returns a PlaybackSession, and
 * createSettings wires the EndOfStreamPresenter. The asset field is state shared by most methods,
 * and setAsset replaces it while rebinding the presenter and tracker. Item callbacks either switch
 * the whole player to another asset through the orientation helper or, for a removed item, swap
 * the asset in place and track the page again.
 */
package com.dorvovex.tv.endofstream;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.model.CustomerHolder;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv.playback.controls.BasePlayer;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerEventListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.SeekBarUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.ChannelProgressTracker;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv2.R;

import java.io.Serializable;
import java.util.HashMap;

@TrackedPage("tv-player")
public class PlayerFragment extends BasePlayerFragment
        implements PlaybackListener {

    private static final String TAG = "com.dorvovex.tv.c.f.i.b";
    /**
     * Assigned only in createSettings. onProgramSelected forwards fetched programs to it.
     */
    private EndOfStreamPresenter infoBarController;
    /**
     * Package-visible so that PlayerAssetProvider can return it as the next broadcast.
     */
    ChannelEntry asset;
    /**
     * The PlayerPresenter built in createProgressUpdater, held through its EndOfStreamView role.
     * It is attached in createStreamHandler, disposed in onPause and given the new asset by
     * setAsset.
     */
    private EndOfStreamView controls2;
    private ProgressTracker progressTracker;
    /**
     * Makes onSeek bind the presenter at most once per asset; setAsset clears it.
     */
    private boolean progressReported = false;
    private StreamHandler loadTask;
    /**
     * Package-visible for PlayerAssetProvider. It stays null until createStreamHandler runs, which
     * is why onPause checks it.
     */
    BasePlayer assetPlayback;

    @Override
    protected PlayerEventListener createPlayerBinding() {
        // The provider lets EndOfStreamAction read the current and next broadcast from this
        // fragment at the moment it needs them.
        return new EndOfStreamAction(mainActivity, views, controlsListener, this,
                new PlayerAssetProvider(this)
        );
    }

    @Override
    public ProgressUpdater createProgressUpdater(PlayerBase playbackManager) {
        ProgressUpdater progressUpdater = new SeekBarUpdater(views, this);
        // The tracker starts without an asset; createStreamHandler and setAsset supply it later.
        progressTracker = new ProgressTracker(playbackManager, null);
        progressUpdater.setListener(progressTracker);
        // The presenter gets this fragment as its PlaybackListener, so program lookups come back
        // through onProgramSelected.
        controls2 = new PlayerPresenter(this);
        return progressUpdater;
    }

    @Override
    public com.dorvovex.tv.player.tracking.ProgressTracker createProgressTracker(
            ProgressUpdater progressUpdater) {
        return new ChannelProgressTracker(asset, progressUpdater, this);
    }

    @Override
    public StreamHandler createStreamHandler(StreamHandler.StreamListener listener) {
        // Read from the arguments, which setAsset keeps updated, so a rebuilt handler plays the
        // latest asset.
        asset = (ChannelEntry) getArguments().getSerializable("asset");
        // In multi-window mode the presenter is not attached here.
        if (DeviceInfo.isMultiWindow(mainActivity) == false) {
            controls2.attach(getContext());
        }
        assetPlayback = new AssetPlayback((MainActivity) getContext(), asset, views);
        assetPlayback.prepareView();
        assetPlayback.hideControls();
        if (DeviceInfo.isTablet()) {
            assetPlayback.enterFullscreen();
        }
        // A missing offset yields -1, the live value, whatever the check below decides.
        long startPosition = getArguments().getLong("offset", -1);
        // Offsets within 30 seconds of the live edge start the live stream (-1).
        int liveOffset = (int) (DateUtils.currentTimeMillis() - (
                asset.getStartMillis() - 900000L)) - 30000;

        // PlaybackSession.create runs the same 30-second test again on the adjusted value and sets
        // the tracker's asset and start time once more.
        if (startPosition >= liveOffset) {
            startPosition = -1;
        }
        progressTracker.setAsset(asset);
        progressTracker.setStartTime(DateUtils.currentTimeMillis());
        loadTask = PlaybackSession.create(listener, startPosition, asset, progressTracker);
        return loadTask;
    }

    @Override
    protected boolean isCasting() {
        if (asset == null) {
            return false;
        }
        // Reports casting only when checkItemWindowState gives 1 for the window from 15 minutes
        // before the start to 10 minutes after the end. With no asset, it never reports casting.
        return PlaybackUtils.checkItemWindowState(asset, 900000L, 600000L) == 1;
    }

    @Override
    protected c.a.k<Boolean> getPlayerReadySignal() {
        // Dereferences asset, so asset must be set before this is called.
        return c.a.k.b(asset.isChannelOTTEncrypted());
    }

    @Override
    protected void onStreamUrl(String url) {
        // Both title slots use the asset title. The duration is end minus start without the
        // lead-in or tail, and the last flag is the inverse of OTT encryption.
        castManager = new CastMediaItem(
                asset.getTitle(),
                asset.getTitle(),
                asset.getImageContentPath(),
                mainActivity.getString(R.string.detail_cover),
                url,
                asset.getEndMillis() - asset.getStartMillis(),
                PlaybackUtils.isWithinWindow(asset.getStartMillis(), asset.getEndMillis(), 0, 0),
                !asset.isChannelOTTEncrypted()
        );
    }

    @Override
    public int getMediaType() {
        return 2;
    }

    @Override
    public int getStreamType() {
        return 5;
    }

    @Override
    public long getDuration() {
        if (asset == null) {
            return 0;
        }
        // The 15-minute lead-in and 10-minute tail. For example, a 60-minute programme gives
        // 3,600,000 + 900,000 + 600,000 = 5,100,000 ms.
        long beforeAdd = Math.abs(-900000L);
        long afterAdd = Math.abs(600000L);
        return asset.getEndMillis() - asset.getStartMillis() + beforeAdd + afterAdd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the argument is missing, asset stays null, and the null-checking methods below then
        // report no content.
        asset = (ChannelEntry) getArguments().getSerializable("asset");
    }

    @Override
    public HashMap<String, Object> createTrackingParams(String pageName) {
        HashMap<String, Object> data = super.createTrackingParams(pageName);

        // Programs get the program tracking fields plus a TV-live or TV-replay type taken from
        // getPlayer().isLoaded(); any other entry adds only its title.
        if (asset instanceof ProgramInfo) {
            data.putAll(TrackingParams.forProgram((ProgramInfo) asset));
            data.put(
                    "tvapp.playback_type",
                    getPlayer().isLoaded() ? "TV-live" : "TV-replay"
            );
        } else {
            data.put("tvapp.asset_title", asset.getTitle());
        }
        return data;
    }

    @Override
    public boolean shouldTrackOnCreate() {
        // Tracking waits for onDone, which createSettings and onItemRemoved call.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Presenter subscriptions are released and pending resolver requests cancelled, so no
        // lookup result arrives while the screen is paused.
        controls2.dispose();
        if (assetPlayback != null) {
            assetPlayback.cancelPendingRequests();
        }
    }

    @Override
    public void onSeek(double position) {
        // Binds the presenter once the value reaches 100.0, only once per asset, and only while
        // the window check gives 1. For example, 99.9 does nothing, and a second 100.0 is ignored
        // until setAsset clears the flag.
        if (position >= 100.0
                && progressReported == false
                && PlaybackUtils.checkItemWindowState(asset, 900000L, 600000L) == 1) {
            progressReported = true;
            controls2.bind(asset);
        }
    }

    @Override
    public String getAssetId() {
        return asset != null ? asset.getId() : null;
    }

    @Override
    public String getSubtitleId() {
        if (asset == null) {
            return null;
        }
        // The channel id as a decimal string.
        return String.valueOf(asset.getChannelId());
    }

    protected void setAsset(ChannelEntry channelEntry) {
        this.asset = channelEntry;
        // The new asset is written back into the arguments so that createStreamHandler reads it if
        // the handler is rebuilt.
        Bundle args = getArguments();
        if (args == null) {
            args = Bundle.EMPTY;
        }
        args.putSerializable("asset", this.asset);
        controls2.showBroadcast(this.asset);
        // Progress restarts for the new asset: the start time is set to now, and progressReported
        // is cleared so that onSeek can bind again.
        progressTracker.setAsset(channelEntry);
        progressTracker.setStartTime(DateUtils.currentTimeMillis());
        progressReported = false;
    }

    @Override
    public void setMuted(boolean messageShown) {
        // Refreshes the episode controls without autoplay or user action, only when no message is
        // shown and AssetPlayback's isPlaying rule holds.
        if (messageShown == false && assetPlayback.isPlaying()) {
            assetPlayback.updateControls(false, false);
        }
    }

    @Override
    public void setAutoPlay(boolean byUser) {
        // Passes the user flag and the asset's channel id, which PlayerPresenter uses to pick the
        // next entry.
        controls2.showPlaybackState(byUser, asset.getChannelId());
    }

    @Override
    public PlayerInfoBarHolder createViews(View view) {
        return new PlayerInfoBarHolder(view);
    }

    @Override
    public ActionCallback createSettings() {
        infoBarController =
                new EndOfStreamPresenter(getActivity(), controls2, (PlayerInfoBarHolder) views, asset);
        // Only non-program entries trigger a details lookup here. The result returns through
        // onProgramSelected to infoBarController, which is why that field is assigned first.
        if (asset instanceof ProgramInfo == false) {
            controls2.showBroadcast(asset);
        }
        restoreAfterCast();
        onDone();
        return infoBarController;
    }

    @Override
    public void onItemAdded(ChannelEntry asset) {
        // Both item switches hand the asset to the orientation helper and differ only in start
        // position: 0 here and -1 in onItemUpdated. If the switch throws IllegalStateException,
        // the trace is printed and no event is posted.
        try {
            mainActivity.getOrientationHelper().onPause();
            mainActivity.getOrientationHelper().switchAsset((Serializable) asset, 0L);
            ((Application) mainActivity.getApplication()).getEventBus().post(
                    new CustomerHolder(ItemMapper.fromBasicItem(asset))
            );
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemUpdated(ChannelEntry asset) {
        try {
            mainActivity.getOrientationHelper().onPause();
            mainActivity.getOrientationHelper().switchAsset((Serializable) asset, -1L);
            ((Application) mainActivity.getApplication()).getEventBus().post(
                    new CustomerHolder(ItemMapper.fromBasicItem(asset))
            );
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * setAsset must run before onDone so that the page is tracked for the new asset.
     */
    @Override
    public void onItemRemoved(ChannelEntry asset) {
        setAsset(asset);
        // The previous navigation entry is dropped and tracking is forced, so onDone records the
        // page again on the same screen.
        NavigationTracker.getInstance().popEntry();
        setForceTrack(true);
        onDone();
        ((Application) mainActivity.getApplication()).getEventBus().post(
                new CustomerHolder(ItemMapper.fromBasicItem(asset))
        );
    }

    @Override
    public void onMessage(String url) {
        // Replaces the player's stream URL directly, without building a new session.
        getPlayer().setStreamUrl(url);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // The presenter reloads details only when the screen turns to landscape.
        assetPlayback.onPlaybackState(orientation);
        if (controls2 != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controls2.showBroadcast(asset);
        }
    }

    @Override
    public void onPositionChanged(long position) {
        // An entry counts as a managed recording when its replay service start is set and lies
        // before the programme start. For example, 9:50 against a 10:00 start qualifies, but 0
        // does not.
        boolean isManagedRecording = asset.getReplayServiceStartTime() > 0
                && asset.getReplayServiceStartTime() < asset.getStartMillis();
        if (isManagedRecording) {
            RecordingController.getInstance().sendCommand(position, 5, getAssetId());
        } else {
            RecordingController.getInstance().sendCommandByDevice(String.valueOf(asset.getChannelId()));
        }
    }

    @Override
    public void onVolumeKey(int offsetMillis) {
        if (asset == null) {
            return;
        }
        Logger.log(TAG, "play: " + asset.getTitle() + " offsetMillis: " + DateUtils.formatDuration(offsetMillis));
        // Offsets within 9 seconds of the live edge are treated as live.
        int liveOffset = (int) (DateUtils.currentTimeMillis() - (asset.getStartMillis() - 900000L)) - 9000;
        // For example, with a start of 20:00 and a current time of 20:30, 45 min (2,700,000 ms)
        // have passed since the lead-in began. Subtracting 9,000 gives 2,691,000, so an offset of
        // 2,695,000 is treated as live.
        if (offsetMillis >= liveOffset) {
            boolean keepPosition;
            // The position is kept when time-shift OTT is on and geo targeting is off. Without
            // subscription features, it is kept whenever geo targeting is off. In both cases the
            // method returns without going live.
            if (AppPreferences.getInstance().getUserService() != null &&
                    AppPreferences.getInstance().getUserService().getFeatures() != null) {
                keepPosition = AppPreferences.getInstance().getUserService().getFeatures().getHasTimeshiftOtt()
                        && AppPreferences.getInstance().isGeoTargeting() == false;
            } else {
                keepPosition = AppPreferences.getInstance().isGeoTargeting() == false;
            }
            if (keepPosition) {
                return;
            }
            controls.reportEvent(getString(R.string.live));
            offsetMillis = -1;
        }
        // A loaded player ignores a live request, and an unloaded player given a non-live offset
        // defers to the base class. Each other case resets, seeks to the offset and starts the
        // player.
        if (getPlayer().isLoaded() && offsetMillis == -1) {
            return;
        } else if (getPlayer().isLoaded() == false && offsetMillis != -1) {
            super.onVolumeKey(offsetMillis);
            return;
        }
        resetOnDestroy();
        seekPlayback(offsetMillis, 0, false);
        startPlayer(false);
    }

    @Override
    protected void setFullscreenState(boolean isError) {
        // The widened window chooses between live and non-live codes, and isError chooses between
        // the error and non-error code. For example, a live error reports ERROR_1010, and a
        // non-live non-error reports ERROR_1021.
        Broadcast broadcast = ItemMapper.fromBasicItem(asset);
        boolean isLive =
                PlaybackUtils.isItemWithinWindow(asset, 900000L, 600000L);
        ErrorCode errorCode = isError ? ErrorCode.ERROR_1020 : ErrorCode.ERROR_1021;
        if (isLive) {
            errorCode = isError ? ErrorCode.ERROR_1010 : ErrorCode.ERROR_1011;
        }
        String message = errorCode.getName() + " ";
        String url = AppPreferences.getInstance().getLastRequestUrl();
        ErrorInfo errorInfo =
                new ErrorInfo(errorCode, message, broadcast, url, StreamProtocol.DASH);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }

    @Override
    public void onProgramSelected(ProgramInfo program) {
        // createSettings must have run first, since infoBarController is assigned only there.
        this.infoBarController.setBroadcast(program);
    }
}
