/*
 * Hosts live channel playback. The channel comes from the "asset" argument, and from it the
 * fragment builds a LiveChannelSource for the stream, a LiveStreamPresenter for switching channels
 * and a ChannelTitleBinder for the info bar. The seek, mute and list item callbacks are empty, and
 * the duration is fixed at 0. The presenter is assigned only in createProgressUpdater, so that
 * method must run before createStreamHandler or setAutoPlay, which both dereference it. Several
 * methods read the first channel shape's encryption flag to choose cast and readiness values.
 */
package com.dorvovex.tv.player.live;

import android.os.Bundle;
import android.view.View;

import c.a.k;

import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.SeekBarUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.NullProgressTracker;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.endofstream.PlayerInfoBarHolder;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv2.R;

import java.io.Serializable;
import java.util.HashMap;

@TrackedPage("tv-player")
public class TvLivePlayerFragment extends BasePlayerFragment implements AssetView {

    private Channel asset;
    private StreamPresenter presenter;

    /**
     * This is true only when the first channel shape is OTT-encrypted. A null or empty shape list
     * gives false.
     */
    private boolean hasFirstTrackFlag() {
        if (asset != null && asset.getChannelShapes() != null && !asset.getChannelShapes().isEmpty()) {
            return asset.getChannelShapes().get(0).isOttEncrypted();
        }
        return false;
    }

    @Override
    public void setAutoPlay(boolean z) {
        // The channel id goes in as the position, so without a channel 0 is passed and the
        // presenter does nothing.
        presenter.requestStream(z, (asset != null ? asset.getId() : 0));
    }

    @Override
    public void setMuted(boolean z) {

    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public StreamHandler createStreamHandler(StreamHandler.StreamListener streamListener) {
        // The asset is read from the arguments here as well as in onCreate. attach is skipped in
        // multi-window mode.
        asset = (Channel) getArguments().getSerializable("asset");
        if (!DeviceInfo.isMultiWindow(mainActivity)) {
            presenter.attach(getContext());
        }
        // If there is no "offset" argument, the start position is -1.
        long offset = getArguments().getLong("offset", -1L);
        return new LiveChannelSource(streamListener, asset, offset);
    }

    @Override
    public ProgressUpdater createProgressUpdater(PlayerBase playerBase) {
        // This is the only place the presenter is assigned.
        presenter = new LiveStreamPresenter(this);
        ProgressUpdater updater = new SeekBarUpdater(views, this);
        updater.setListener(new PlaybackStateAdapter(getPlayer()));
        return updater;
    }

    @Override
    public ProgressTracker createProgressTracker(ProgressUpdater progressUpdater) {
        return new NullProgressTracker(asset, progressUpdater);
    }

    @Override
    public void onSeek(double d) {

    }

    @Override
    public void onItemAdded(ChannelEntry channelEntry) {

    }

    @Override
    public ActionCallback createSettings() {
        // onDone runs before the binder is returned. views must be the PlayerInfoBarHolder built
        // by createViews, or the cast fails.
        onDone();
        return new ChannelTitleBinder((PlayerInfoBarHolder) views, asset);
    }

    @Override
    public PlayerViewHolder createViews(View view) {
        return new PlayerInfoBarHolder(view);
    }

    @Override
    public void onItemRemoved(ChannelEntry channelEntry) {
    }

    @Override
    public void onMessage(String message) {
        // The message text is used directly as the new stream URL.
        getPlayer().setStreamUrl(message);
    }

    @Override
    public void onPositionChanged(long pos) {
        if (asset != null) {
            // The channel id is sent as text on every position change, and nothing is sent without
            // a channel.
            RecordingController.getInstance().sendCommandByDevice(String.valueOf(asset.getId()));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        asset = (Channel) getArguments().getSerializable("asset");
    }

    @Override
    public void onItemUpdated(ChannelEntry channelEntry) {

    }

    @Override
    public void showAsset(Channel asset) {
        // The parameter shadows the field, so this fragment's own asset stays unchanged. The
        // orientation helper is paused and then switched to the given channel with offset -1, and
        // any failure is only printed.
        if (asset == null) return;

        try {
            mainActivity.getOrientationHelper().onPause();
            mainActivity.getOrientationHelper().switchAsset((Serializable) asset, -1L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAssetId() {
        return asset != null ? String.valueOf(asset.getId()) : null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public HashMap<String, Object> createTrackingParams(String str) {
        HashMap<String, Object> createTrackingParams = super.createTrackingParams(str);
        createTrackingParams.put("tvapp.playback_type", "TV-live");
        // The channel title key is added only when a title exists.
        if (asset != null && asset.getTitle() != null) {
            createTrackingParams.put("tvapp.tv_channel", asset.getTitle());
        }
        return createTrackingParams;
    }

    @Override
    public String getSubtitleId() {
        return asset == null ? null : String.valueOf(asset.getId());
    }

    @Override
    protected void onStreamUrl(String url) {
        // The asset must be set here, because its title is read without a null check. The last
        // flag is true when the first channel shape is not encrypted.
        castManager = new CastMediaItem(asset.getTitle(), "", null,
                mainActivity.getString(R.string.detail_cover),
                url, 0, true, !hasFirstTrackFlag());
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
    protected boolean isCasting() {
        return true;
    }

    @Override
    protected k<Boolean> getPlayerReadySignal() {
        // This is the same test as hasFirstTrackFlag, emitted through k.b.
        boolean res = (asset != null && asset.getChannelShapes() != null && !asset.getChannelShapes().isEmpty()) ? asset.getChannelShapes().get(0).isOttEncrypted() : false;
        return k.b(res);
    }

    @Override
    protected void setFullscreenState(boolean fullscreen) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId("");
        broadcast.setChannelId(asset != null ? asset.getId() : 0);

        // Fullscreen maps to ERROR_1010 and leaving it maps to ERROR_1011. The report carries a
        // broadcast with an empty id, the channel id or 0, the last request URL and DASH.
        ErrorCode errorCode = fullscreen ? ErrorCode.ERROR_1010 : ErrorCode.ERROR_1011;

        ErrorInfo errorInfo = new ErrorInfo(
                errorCode,
                errorCode.getName() + " ",
                broadcast,
                AppPreferences.getInstance().getLastRequestUrl(),
                StreamProtocol.DASH);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }
}
