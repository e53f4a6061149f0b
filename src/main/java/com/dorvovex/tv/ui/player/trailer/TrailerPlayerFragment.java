/*
 * Player fragment specialised for trailers: when the stream handler is created it reads the
 * trailer and a start offset from its arguments, then hands the trailer to the stream source, the
 * tracker, the title updater and the cast item. Auto-play and mute setters are ignored and no
 * tracking is requested on create. Position changes go to the recording controller with code 22,
 * the same value getStreamType returns. Both the end-of-playback listener and an animated
 * closePlayer post an Info event on the application's event bus.
 */
package com.dorvovex.tv.ui.player.trailer;

import android.view.View;

import c.a.k;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerEventListener;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.SeekBarUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.NullProgressTracker;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.playon.RecordingController;

import java.util.HashMap;

@TrackedPage("trailer-player")
public class TrailerPlayerFragment extends BasePlayerFragment {

    /**
     * Null until createStreamHandler runs; getAssetId and getDuration check for null, but most
     * other members dereference it directly.
     */
    private com.dorvovex.tv.ui.player.trailer.TrailerAsset trailer;

    /**
     * Empty override, so auto-play requests have no effect on the trailer player.
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
    }

    /**
     * Empty override, so mute requests have no effect on the trailer player.
     */
    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    protected PlayerEventListener createPlayerBinding() {
        return new TrailerEndListener(this.views, this.controlsListener, this);
    }

    @Override
    public StreamHandler createStreamHandler(StreamHandler.StreamListener source) {
        // The trailer is set here, so members that read it depend on createStreamHandler having run
        // first.
        this.trailer = (TrailerAsset) this.U().getSerializable("asset");
        // The offset defaults to -1 when the argument is missing, and the stream source stores it
        // as its starting position.
        long offset = this.U().getLong("offset", -1);
        return  new TrailerStreamSource(source, this.trailer, offset);
    }

    @Override
    public ProgressUpdater createProgressUpdater(PlayerBase config) {
        ProgressUpdater processor = new SeekBarUpdater(this.views, this);
        // The updater reports playback state through an adapter built over this fragment's player.
        processor.setListener(new PlaybackStateAdapter(this.getPlayer()));
        return processor;
    }

    @Override
    public ProgressTracker createProgressTracker(ProgressUpdater processor) {
        return new NullProgressTracker(this.trailer, processor);
    }

    @Override
    public ActionCallback createSettings() {
        // The cast to TrailerInfoHolder holds because createViews always returns one.
        onDone();
        return new TrailerTitleUpdater((TrailerInfoHolder) this.views, this.trailer);
    }

    @Override
    public PlayerViewHolder createViews(View root) {
        return new TrailerInfoHolder(root);
    }

    @Override
    public void onPositionChanged(long seconds) {
        // Sends the position with code 22, matching getStreamType, together with the trailer's VOD
        // id.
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
    public HashMap<String, Object> createTrackingParams(String contentPath) {
        HashMap<String, Object> map = super.createTrackingParams(contentPath);
        // Only kind 1 trailers get the title and the VOD-trailer playback type; any other kind
        // returns the base map unchanged.
        if (this.trailer.getKind() == 1) {
            map.put("tvapp.asset_title", this.trailer.getTitle());
            map.put("tvapp.playback_type", "VOD-trailer");
        }
        return map;
    }

    @Override
    protected void onStreamUrl(String url) {
        // The title fills both of the first two arguments, and the duration comes from
        // getDuration, so it is 0 when the trailer has no tracks.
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
        // Only animated closes post the Info event; a non-animated close just runs the base close.
        if (animate) {
            ((Application) this.P().getApplication()).getEventBus().post(new Info());
        }
    }

    @Override
    protected void setFullscreenState(boolean isFullscreen) {
        // Entering fullscreen reports ERROR_1020 and leaving it ERROR_1021; the report carries the
        // trailer mapped to a broadcast, the last request URL from preferences and DASH_JITP, the
        // protocol the stream source requests.
        Broadcast broadcast = ItemMapper.fromBasicItem(this.trailer);
        ErrorCode reason = isFullscreen ? ErrorCode.ERROR_1020 : ErrorCode.ERROR_1021;
        ErrorInfo errorInfo = new ErrorInfo(reason, reason.getName() + " ", broadcast, AppPreferences.getInstance().getLastRequestUrl(), StreamProtocol.DASH_JITP);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }
}
