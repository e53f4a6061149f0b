package com.dorvovex.tv.ui.player.trailer;

import android.view.View;

import c.a.k;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.ItemConverter;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.data.network.NetworkClient;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.ui.player.base.DefaultPlaybackProcessor;
import com.dorvovex.tv.ui.player.base.InfoUpdater;
import com.dorvovex.tv.ui.player.base.PlaybackConfig;
import com.dorvovex.tv.ui.player.base.PlaybackProcessor;
import com.dorvovex.tv.ui.player.base.PlayerBinding;
import com.dorvovex.tv.playback.controls.PlayerEventListener;
import com.dorvovex.tv.ui.player.base.PlayerViews;
import com.dorvovex.tv.ui.player.base.StreamSource;
import com.dorvovex.tv.player.tracking.NullProgressTracker;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.playon.RecordingController;

import java.util.HashMap;

/**
 * Player screen for a trailer asset read from the arguments. Progress goes to a
 * NullProgressTracker.
 */
@TrackedPage("trailer-player")
public class TrailerPlayerFragment extends BasePlayerFragment {

    private com.dorvovex.tv.ui.player.trailer.TrailerAsset trailer;

    /**
     * Ignored; calls have no effect on trailer playback.
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
    }

    /**
     * Ignored; calls have no effect on trailer playback.
     */
    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    protected PlayerBinding createPlayerBinding() {
        return new TrailerEndListener(this.views, this.controlsListener, this);
    }

    @Override
    public StreamSource createStreamSource(StreamSource.Listener source) {
        // The trailer is set here, so members that read it depend on createStreamSource having run
        // first.
        this.trailer = (TrailerAsset) this.U().getSerializable("asset");
        // The offset is -1 when no offset argument was passed.
        long offset = this.U().getLong("offset", -1);
        return  new TrailerStreamSource(source, this.trailer, offset);
    }

    @Override
    public PlaybackProcessor createPlaybackProcessor(PlaybackConfig config) {
        PlaybackProcessor processor = new DefaultPlaybackProcessor(this.views, this);
        processor.setListener(new PlayerEventListener(this.getPlayer()));
        return processor;
    }

    @Override
    public ProgressTracker createProgressTracker(PlaybackProcessor processor) {
        return new NullProgressTracker(this.trailer, processor);
    }

    @Override
    public InfoUpdater createSettings() {
        prepareInfoBar();
        // The cast holds because createViews always returns a TrailerInfoHolder.
        return new TrailerTitleUpdater((TrailerInfoHolder) this.views, this.trailer);
    }

    @Override
    public PlayerViews createViews(View root) {
        return new TrailerInfoHolder(root);
    }

    @Override
    public void onPositionChanged(long seconds) {
        // Uses 22, the same value getStreamType returns.
        RecordingController.getInstance().sendCommand(seconds, 22, this.trailer.getVodId());
    }

    @Override
    public String getAssetId() {
        return this.trailer != null ? this.trailer.getVodId() : null;
    }

    @Override
    public long getDuration() {
        return this.trailer != null ? this.trailer.getDuration() : 0;
    }

    @Override
    public HashMap<String, Object> getTrackingData(String contentPath) {
        HashMap<String, Object> map = super.getTrackingData(contentPath);
        // Trailer keys are added only for kind 1, the only kind TrailerStreamSource fetches a
        // stream for.
        if (this.trailer.getKind() == 1) {
            map.put("tvapp.asset_title", this.trailer.getTitle());
            map.put("tvapp.playback_type", "VOD-trailer");
        }
        return map;
    }

    @Override
    protected void onStreamUrl(String url) {
        // Rebuilt for every stream URL. Duration comes from the first trailer track, or 0 when
        // there is none.
        this.castManager = new CastMediaItem(
                this.trailer.getTitle(),
                this.trailer.getTitle(),
                this.trailer.getImageContentPath(),
                this.mainActivity.getString(com.dorvovex.tv2.R.string.detail_cover),
                url,
                this.getDuration(),
                false,
                true);
    }

    @Override
    public int getStreamType() {
        return 22;
    }

    @Override
    protected k<Boolean> getPlayerReadySignal() {
        return k.b(false);
    }

    @Override
    public void closePlayer(boolean animate) {
        super.closePlayer(animate);
        // The Info event is posted only on an animated close. TrailerEndListener posts the same
        // event at playback end.
        if (animate) {
            ((Application) this.P().getApplication()).getEventBus().post(new Info());
        }
    }

    @Override
    protected void setFullscreenState(boolean isFullscreen) {
        Broadcast broadcast = ItemConverter.fromBasicItem(this.trailer);
        // Entering fullscreen reports ERROR_1020 and leaving it reports ERROR_1021, both with the
        // last request URL.
        ErrorCode reason = isFullscreen ? ErrorCode.ERROR_1020 : ErrorCode.ERROR_1021;
        ErrorInfo errorInfo = new ErrorInfo(reason, reason.getName() + " ", broadcast, NetworkClient.getInstance().getLastRequestUrl(), StreamProtocol.DASH_JITP);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }
}
