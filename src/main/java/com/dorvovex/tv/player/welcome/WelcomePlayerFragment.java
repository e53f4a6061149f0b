/*
 * Plays a downloaded item, taken from the fragment arguments, inside BasePlayerFragment. The
 * factory methods supply the parts the base fragment uses: an InfoBarView, a title binder for the
 * info bar and a close-on-completion handler. They also supply a stream request that returns the
 * item's stream URL, a seek-bar updater with a PlaybackStateAdapter, and a player from
 * ExoPlayerFactory. The screen is forced to landscape when tracking resumes and back to portrait
 * on phones when stopped.
 */
package com.dorvovex.tv.player.welcome;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import c.a.k;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.chromecast.CastMediaItem;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.player.ads.ExoPlayerFactory;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.playback.controls.PlaybackStateAdapter;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerEventListener;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.playback.controls.SeekBarUpdater;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.player.tracking.ProgressTracker;
import com.dorvovex.tv.player.tracking.VodProgressTracker;
import com.dorvovex.tv2.R;

import java.util.HashMap;

@TrackedPage("welcome-player")
public class WelcomePlayerFragment extends BasePlayerFragment {

    DownloadItem asset;
    /**
     * Set only in createProgressUpdater. getDuration reads it when the item lacks start or end
     * times, so that method must have run first.
     */
    PlaybackStateAdapter playbackTracker;

    @Override
    public void setAutoPlay(boolean autoplay) {
    }

    @Override
    public void setMuted(boolean mute) {
    }

    @Override
    public void onStop() {
        super.onStop();
        mainActivity.setContentVisible(false);
        // Tablets keep their current orientation; other devices go back to portrait.
        if (!DeviceInfo.isTablet()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        views.getPushToTvButton().setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) views.getMediaRouteButton().getLayoutParams();
        // The media route button sits before the video button when that button is visible, and
        // otherwise at the parent's end edge.
        if (views.getVideoButton().getVisibility() == View.VISIBLE) {
            layoutParams.addRule(RelativeLayout.START_OF, views.getVideoButton().getId());
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        views.getMediaRouteButton().setLayoutParams(layoutParams);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }


    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    protected PlayerEventListener createPlayerBinding() {
        return new PlayerCloseAction(views, controlsListener, this);
    }

    @Override
    public StreamHandler createStreamHandler(StreamHandler.StreamListener listener) {
        // A missing offset argument gives -1 as the start position.
        return new AssetStreamRequest(listener, asset, getArguments().getLong("offset", -1));
    }


    @Override
    public ProgressUpdater createProgressUpdater(PlayerBase player) {
        ProgressUpdater controller = new SeekBarUpdater(views, this);
        // The adapter wraps getPlayer(), not the player argument passed in.
        playbackTracker = new PlaybackStateAdapter(getPlayer());
        controller.setListener(playbackTracker);
        return controller;
    }

    @Override
    public ProgressTracker createProgressTracker(ProgressUpdater controller) {
        return new VodProgressTracker(asset, controller);
    }


    @Override
    public ActionCallback createSettings() {
        return new InfoBarTitleBinder((InfoBarView) views, asset);
    }

    @Override
    public PlayerViewHolder createViews(View rootView) {
        return new InfoBarView(rootView);
    }

    @Override
    protected PlayerBase createPlayerEngine() {
        // Each call builds a new PlayerCloseAction through createPlayerBinding and passes the
        // subtitles view as the video listener.
        return ExoPlayerFactory.createPlayer(getContext(), views.getSurface(), views.getRootLayout(), createPlayerBinding(), asset, views.getSubtitlesView(), trackSelectorParameters);
    }

    @Override
    public void onPositionChanged(long position) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // asset stays null if the argument is absent; getAssetId is the only method here that
        // checks for that.
        asset = (DownloadItem) args.getSerializable("asset");
    }

    @Override
    public String getAssetId() {
        return (asset != null) ? asset.getId() : null;
    }

    @Override
    public long getDuration() {
        if (asset != null) {
            // Both times must be positive. For example, end 5,000,000 and start 2,000,000 with
            // paddings -60,000 and 30,000 give 3,000,000 + 60,000 + 30,000 = 3,090,000, because
            // paddings count by absolute value.
            if (asset.getEndMillis() > 0 && asset.getStartMillis() > 0) {
                return asset.getEndMillis() - asset.getStartMillis() + Math.abs(asset.getPaddingEnd()) + Math.abs(asset.getPaddingStart());
            } else if (playbackTracker.getPosition() >0) {
                return playbackTracker.getPosition();
            }
        }
        return 0;
    }

    @Override
    public HashMap<String, Object> createTrackingParams(String analyticsMode) {
        return TrackingParams.forAsset(asset);
    }

    @Override
    protected void onStreamUrl(String streamUrl) {
        // The title fills both title fields, and the last flag is true only for unencrypted items.
        castManager = new CastMediaItem(
                asset.getTitle(),
                asset.getTitle(),
                asset.getImageContentPath(),
                mainActivity.getString(R.string.detail_cover),
                streamUrl,
                getDuration(),
                false,
                !asset.isEncrypted());
    }

    @Override
    protected void setFullscreenState(boolean fullscreenState) {
    }

    @Override
    protected k<Boolean> getPlayerReadySignal() {
        // The ready signal carries whether the item is encrypted.
        return k.b(asset.isEncrypted());
    }
}
