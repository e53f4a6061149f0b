/*
 * Supplies the trailer-specific parts of a BasePlayerFragment through its create methods.
 * createStreamHandler reads the serialized "asset" and "anonymous_token" entries,
 * TrailerPlaybackSource fetches a DASH stream for that asset, and TrailerPlayerCloseHandler closes
 * the screen when playback ends. Orientation is set to sensor landscape when tracking resumes and
 * back to portrait on phones when stopped, and the fullscreen-state hook files an error report
 * through ErrorReporter.
 */
package com.dorvovex.tv.trailer.player;

import android.content.pm.ActivityInfo;
import android.view.View;

import c.a.k;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerEventListener;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.SeekBarUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.NullProgressTracker;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.List;

@TrackedPage("welcome-player")
public class TrailerPlayerFragment extends BasePlayerFragment {

    /**
     * Created in createProgressUpdater; getDuration reads its position when the asset has no
     * type-2 track with a positive duration, so it must exist by then.
     */
    PlaybackStateAdapter positionProvider;
    private Asset asset;
    private String anonymousToken;
    private TrailerInfoBar infoBar;

    @Override
    protected PlayerEventListener createPlayerBinding() {
        return new TrailerPlayerCloseHandler(views, controlsListener, this);
    }

    @Override
    public StreamHandler createStreamHandler(StreamHandler.StreamListener listener) {
        // asset and anonymousToken are only assigned here, so getAssetId returns null and
        // createProgressTracker passes null until this has run.
        asset = (Asset) U().getSerializable("asset");
        anonymousToken = (String) U().getSerializable("anonymous_token");
        return new TrailerPlaybackSource(listener, asset, -1, anonymousToken);
    }

    @Override
    public ProgressUpdater createProgressUpdater(PlayerBase player) {
        // positionProvider wraps getPlayer() and is set as the updater's listener.
        ProgressUpdater updater = new SeekBarUpdater(views, this);
        positionProvider = new PlaybackStateAdapter(getPlayer());
        updater.setListener(positionProvider);
        return updater;
    }

    @Override
    public ProgressTracker createProgressTracker(ProgressUpdater player) {
        return new NullProgressTracker(asset, player);
    }

    @Override
    public ActionCallback createSettings() {
        // No settings are offered: onDone is called and null is returned.
        onDone();
        return null;
    }

    @Override
    public void setAutoPlay(boolean shouldPlay) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // On phones the screen returns to portrait when the player stops; tablets keep their
        // orientation.
        if (!DeviceInfo.isTablet()) {
            P().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        // Every resume of tracking sets sensor landscape, on phones and tablets alike.
        P().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public PlayerViewHolder createViews(View view) {
        infoBar = new TrailerInfoBar(view);
        return infoBar;
    }

    @Override
    public void onPositionChanged(long pos) {
    }

    @Override
    public String getAssetId() {
        if (asset != null) {
            return asset.getId();
        } else {
            return null;
        }
    }

    @Override
    public long getDuration() {
        // Uses the duration of the first type-2 track when it is positive, otherwise the current
        // playback position; e.g. tracks [type 1: 50, type 2: 120000] give 120000, a type-2
        // duration of 0 gives the position, and a null asset gives 0.
        long duration = 0;
        if (asset != null) {
            if (findResumeOffset(asset.getFeature()) <= 0) {
                duration = positionProvider.getPosition();
            } else {
                duration = findResumeOffset(asset.getFeature());
            }
        }
        return duration;
    }

    // duration of the first track of type 2, or 0 if there is none
    private long findResumeOffset(List<Track> feature) {
        if (feature != null) {
            for (Track t : feature) {
                if (t.getType() == 2) {
                    return t.getDuration();
                }
            }
        }
        return 0;
    }

    @Override
    public void setMuted(boolean shouldMute) {

    }

    @Override
    public HashMap<String, Object> createTrackingParams(String param) {
        return super.createTrackingParams(param);
    }

    @Override
    protected void onStreamUrl(String url) {
        // The title is passed twice, and the duration comes from getDuration when the URL arrives,
        // so it can be the playback position at that moment.
        castManager = new CastMediaItem(
                asset.getTitle(),
                asset.getTitle(),
                asset.getImageContentPath(),
                mainActivity.getString(R.string.detail_cover),
                url,
                getDuration(),
                false, true
        );
    }

    @Override
    protected k<Boolean> getPlayerReadySignal() {
        return k.b(false);
    }

    @Override
    public void closePlayer(boolean back) {
        super.closePlayer(back);
    }

    @Override
    protected void setFullscreenState(boolean isFullscreen) {
        // Each fullscreen change files an error report: ERROR_1020 when isFullscreen is true,
        // ERROR_1021 otherwise, with the name plus a space, the asset mapped to a Broadcast, the
        // last request URL and DASH_JITP.
        Broadcast b = ItemMapper.fromMovieItem(asset);

        ErrorCode error = ErrorCode.ERROR_1020;
        if (!isFullscreen) {
            error = ErrorCode.ERROR_1021;
        }
        String lastRequestUrl = AppPreferences.getInstance().getLastRequestUrl();
        ErrorInfo errorInfo = new ErrorInfo(error, error.getName() + " ", b, lastRequestUrl, StreamProtocol.DASH_JITP);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }

}
