/*
 * Player screen for one recording. createStreamHandler reads the "asset" and "offset" arguments,
 * creates the RecordingPlaylistController once and returns a RecordingMediaItem. Several other
 * methods read asset or controller, so they depend on that call having run. Mute changes, playback
 * completion and tablet start-up become episode lookups on the controller, and position changes
 * are forwarded to RecordingController.
 */
package com.dorvovex.tv.recording.player;

import android.view.View;

import c.a.k;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.RecordingListItem;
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
import com.dorvovex.tv.player.tracking.RecordingProgressTracker;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv2.R;

import java.util.HashMap;

@TrackedPage("rec-player")
public class RecordingPlayerFragment extends BasePlayerFragment {
    /**
     * Set only in createStreamHandler; while it is unset, getAssetId returns null and getDuration
     * returns 0.
     */
    private RecordingListItem asset;
    /**
     * Created at most once, in createStreamHandler. setMuted, fitVideoToScreen and
     * onOrientationChanged use it without a null check, so they need that call first.
     */
    private BasePlayer controller;

    @Override
    public void setAutoPlay(boolean autoPlay) {
    }

    @Override
    public void setMuted(boolean muted) {
        // Unmuting asks the controller for the next episode through updateControls, and muting
        // asks for the previous one through updateOverlay, both with both flags false.
        if (!muted) {
            controller.updateControls(false, false);
        } else {
            controller.updateOverlay(false, false);
        }
    }

    public void fitVideoToScreen() {
        // The accessibility seek bar is reset to 0 only when an activity is attached, the bar is
        // visible and a screen reader is on; the controller update runs in every case.
        if (mainActivity != null && views.getAccSeekBar().getVisibility() == View.VISIBLE &&
                DeviceInfo.isScreenReaderEnabled(mainActivity)) {
            views.getAccSeekBar().setProgress(0);
        }
        controller.updateControls(true, true);
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    protected PlayerEventListener createPlayerBinding() {
        return new RecordingPlaybackListener(this, views, controlsListener);
    }

    @Override
    public StreamHandler createStreamHandler(StreamHandler.StreamListener listener) {
        // A later call replaces asset but keeps the first controller, which still holds the item
        // it was built with.
        asset = (RecordingListItem) U().getSerializable("asset");

        if (controller == null) {
            controller = new RecordingPlaylistController((MainActivity) getContext(), asset, views);
        }

        // On tablets, enterFullscreen looks up both neighbouring episodes for the jump-next and
        // jump-previous buttons.
        if (DeviceInfo.isTablet()) {
            controller.enterFullscreen();
        }

        // -1 is passed on when "offset" is absent.
        return new RecordingMediaItem(listener, asset, U().getLong("offset", -1));
    }

    @Override
    public ProgressUpdater createProgressUpdater(PlayerBase player) {
        ProgressUpdater updater = new SeekBarUpdater(views, this);
        updater.setListener(new PlaybackStateAdapter(getPlayer()));
        return updater;
    }

    @Override
    public ProgressTracker createProgressTracker(ProgressUpdater progressUpdater) {
        return new RecordingProgressTracker(asset, progressUpdater);
    }

    @Override
    public ActionCallback createSettings() {
        // createViews returns a RecordingInfoViewHolder, which is what this cast expects.
        ActionCallback settings = new RecordingInfoBinder((RecordingInfoViewHolder) views, asset);
        // Cast state is restored and the page tracked before the callback is handed back.
        restoreAfterCast();
        onDone();
        return settings;
    }

    @Override
    public PlayerViewHolder createViews(View container) {
        return new RecordingInfoViewHolder(container);
    }

    @Override
    public void onPositionChanged(long position) {
        // 21 is the same value getStreamType returns.
        RecordingController.getInstance().sendCommand(position, 21, getAssetId());
    }

    @Override
    public void onOrientationChanged(int currentOrientation) {
        super.onOrientationChanged(currentOrientation);
        controller.onPlaybackState(currentOrientation);
    }

    @Override
    protected k<Boolean> getPlayerReadySignal() {
        return k.b(Boolean.FALSE);
    }

    @Override
    public String getAssetId() {
        return asset != null ? asset.getBroadcastId() : null;
    }

    @Override
    public int getMediaType() {
        return 10;
    }

    @Override
    public int getStreamType() {
        return 21;
    }

    @Override
    protected void setFullscreenState(boolean fullscreen) {
        Broadcast broadcast = ItemMapper.fromRecordingEntry(asset);
        // Entering fullscreen reports ERROR_1030 and leaving it reports ERROR_1031, each with the
        // asset mapped to a Broadcast, the last request URL and DASH; the description is the
        // code's name followed by one space.
        ErrorCode errorCode = fullscreen ? ErrorCode.ERROR_1030 : ErrorCode.ERROR_1031;
        String errorDescription = errorCode.getName() + " ";
        String lastRequestUrl = AppPreferences.getInstance().getLastRequestUrl();
        ErrorInfo errorInfo = new ErrorInfo(errorCode, errorDescription, broadcast, lastRequestUrl, StreamProtocol.DASH);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }

    @Override
    public long getDuration() {
        // Paddings count with their sign. E.g. a 3,600,000 ms slot with
        // paddings -300,000 and 600,000 gives 3,900,000. A null asset gives 0.
        return asset != null ? asset.getEndMillis() - asset.getStartMillis() +
                asset.getPaddingStartMillis() +
                asset.getPaddingEndMillis() : 0;
    }

    @Override
    public HashMap<String,Object> createTrackingParams(String playbackType) {
        HashMap<String,Object> params = super.createTrackingParams(playbackType);
        // Recording parameters overwrite base parameters with the same key, and the playback type
        // put last overwrites both.
        params.putAll(TrackingParams.forRecording(asset));
        params.put("tvapp.playback_type", "TV-recording");
        return params;
    }

    @Override
    protected void onStreamUrl(String url) {
        // The duration includes the paddings through getDuration, the title is passed twice, and
        // the last flag is the negation of isChannelOTTEncrypted().
        castManager = new CastMediaItem(asset.getTitle(), asset.getTitle(),
                asset.getImageContentPath(), mainActivity.getString(R.string.detail_cover),
                url, getDuration(), false, !asset.isChannelOTTEncrypted());
    }
}
