/*
 * Holds at most one current player fragment and swaps in a new one for each kind of content:
 * downloads, trailers, channel entries, films, welcome assets, live channels and recordings. Every
 * play method first calls trackEvent, which shows the old fragment's controls, closes it and
 * records a tracking state. It then builds the new fragment with a Bundle keyed "asset" and
 * usually "offset", and hands it with R.id.container_player to a transaction from the fragment
 * manager. switchAsset instead restarts the current fragment on a new asset. The remaining methods
 * forward lifecycle and UI calls to the current fragment and do nothing when none is set.
 */
package com.dorvovex.tv.playback.drm;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.H;
import android.support.v4.app.t;
import android.view.View;

import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.player.live.TvLivePlayerFragment;
import com.dorvovex.tv.recording.player.RecordingPlayerFragment;
import com.dorvovex.tv.ui.player.trailer.TrailerAsset;
import com.dorvovex.tv.ui.player.trailer.TrailerPlayerFragment;
import com.dorvovex.tv.endofstream.PlayerFragment;
import com.dorvovex.tv.vodplayer.VodPlayerFragment;
import com.dorvovex.tv.player.welcome.WelcomePlayerFragment;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv2.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayerFragmentNavigator {

    /**
     * Null until a play method or setFragment runs, and null again after closePlayer. This is why
     * every forwarding method checks it first.
     */
    private BasePlayerFragment currentFragment;
    private final t fragmentManager;
    private final List<String> playerTags = Arrays.asList("tv_player", "recording_player", "trailer_player", "welcome_player", "vod_player", "download_player");
    /**
     * Set through setPlayerTag. While it is View.INVISIBLE, stopPlayback does nothing.
     */
    private int visibilityState = View.VISIBLE;

    public PlayerFragmentNavigator(t fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Runs before each new fragment is built: the controls are set visible and the old fragment is
     * closed, leaving currentFragment null. Only playTrailer passes the literal "Watch trailer",
     * which records play-trailer under videos. Every other caller records play under player with
     * its own properties.
     */
    private void trackEvent(String section, HashMap<String, Object> properties) {
        setControlsVisible(true);
        stopPlayer();
        if (section == "Watch trailer") {
            NavigationTracker.getInstance().trackState("play-trailer", "videos", properties);
        }else{
            NavigationTracker.getInstance().trackState("play", "player", properties);
        }
    }

    public void stopPlayer() {
        closePlayer(false);
    }

    public void setPlayerTag(int visibilityState) {
        this.visibilityState = visibilityState;
    }

    /**
     * Forwards the configuration only when a fragment exists and its oa() returns non-null.
     */
    public void onConfigChanged(Configuration newConfig) {
        if (currentFragment != null && currentFragment.oa() != null) {
            currentFragment.onConfigChanged(newConfig);
        }
    }

    /**
     * Downloads play in WelcomePlayerFragment and always pass the tag download_player, on tablets
     * and phones alike. An exception while building the transaction is printed, and the method
     * returns normally.
     */
    public void playDownload(DownloadItem asset, long offset) {
        trackEvent("Watch download", TrackingParams.forAsset(asset));
        currentFragment = new WelcomePlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset", asset);
        bundle.putSerializable("offset", offset);
        currentFragment.m(bundle);
        try {
            H transaction = fragmentManager.a();
            transaction.b(R.id.container_player, currentFragment);
            transaction.a("download_player");
            transaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setFragment(BasePlayerFragment fragment) {
        this.currentFragment = fragment;
    }

    public void playTrailer(TrailerAsset asset, long offset) {
        trackEvent("Watch trailer", TrackingParams.forTrailer(asset));
        currentFragment = new TrailerPlayerFragment();
        Bundle bundle = new Bundle();
        // An offset of -1 means no position, so the key is left out of the bundle. Any other
        // value, including 0, is stored.
        if (offset != -1) {
            bundle.putSerializable("offset", offset);
        }

        bundle.putSerializable("asset", asset);
        currentFragment.m(bundle);
        try {
            H transaction = fragmentManager.a();
            transaction.b(R.id.container_player, currentFragment);
            // Tablets pass a tag string to the transaction, and phones pass the fade-in and
            // fade-out animations. The channel, film, live and recording methods make the same
            // choice.
            if (DeviceInfo.isTablet()) {
                transaction.a("trailer_player");
            } else {
                transaction.a(R.anim.fade_in, R.anim.fade_out);
            }
            transaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playChannel(ChannelEntry channel, long offset) {
        trackEvent("Watch tv", TrackingParams.forBroadcast(channel));
        // Channel entries play in PlayerFragment, with the entry stored under "asset" and the
        // offset stored even when it is -1.
        currentFragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset", channel);
        bundle.putSerializable("offset", offset);
        currentFragment.m(bundle);
        try {
            H transaction = fragmentManager.a();
            transaction.b(R.id.container_player, currentFragment);
            if (DeviceInfo.isTablet()) {
                transaction.a("tv_player");
            } else {
                transaction.a(R.anim.fade_in, R.anim.fade_out);
            }
            transaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playVod(Asset asset, long offset) {
        trackEvent("Watch Vod", TrackingParams.forFilm(asset));
        currentFragment = new VodPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset", asset);
        bundle.putSerializable("offset", offset);
        currentFragment.m(bundle);
        try {
            H transaction = fragmentManager.a();
            transaction.b(R.id.container_player, currentFragment);

            if (DeviceInfo.isTablet()) {
                transaction.a("vod_player");
            } else {
                transaction.a(R.anim.fade_in, R.anim.fade_out);
            }
            transaction.b();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Welcome playback stores the anonymous token beside the asset and passes no offset. Like
     * downloads, it always uses a tag instead of animations.
     */
    public void playWelcome(Asset asset, String anonymousToken) {
        trackEvent("Watch welcome", TrackingParams.forFilm(asset));
        // The player for an Asset with an anonymous token; WelcomePlayerFragment plays downloads.
        currentFragment = new com.dorvovex.tv.trailer.player.TrailerPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset", asset);
        bundle.putSerializable("anonymous_token", anonymousToken);
        currentFragment.m(bundle);
        try {
            H transaction = fragmentManager.a();
            transaction.b(R.id.container_player, currentFragment);
            transaction.a("welcome_player");
            transaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other play methods, no try block surrounds the transaction here, so an exception
     * from it reaches the caller.
     */
    public void playLive(Channel asset, long offset) {
        trackEvent("Watch tv", TrackingParams.defaultParams());
        currentFragment = new TvLivePlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset", asset);
        bundle.putSerializable("offset", offset);
        currentFragment.m(bundle);

        H transaction = fragmentManager.a();
        transaction.b(R.id.container_player, currentFragment);
        if (DeviceInfo.isTablet()) {
            transaction.a("disaster_live_player");
        } else {
            transaction.a(R.anim.fade_in, R.anim.fade_out);
        }

        transaction.a();
    }

    public void playRecording(RecordingListItem asset, long offset) {
        trackEvent("Watch recording", TrackingParams.forRecording(asset));
        currentFragment = new RecordingPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset", asset);
        bundle.putSerializable("offset", offset);
        currentFragment.m(bundle);
        try {
            H transaction = fragmentManager.a();
            transaction.b(R.id.container_player, currentFragment);
            if (DeviceInfo.isTablet()) {
                transaction.a("recording_player");
            } else {
                transaction.a(R.anim.fade_in, R.anim.fade_out);
            }
            transaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the current fragment and restarts it on a new asset. In order, the asset and offset
     * keys are overwritten in its bundle, the stream session is released, a reset is flagged and
     * the player starts again. Without a current fragment the call does nothing, and no tracking
     * event is recorded either way.
     */
    public void switchAsset(Serializable asset, long offset) {
        if (currentFragment != null) {

            Bundle bundle = currentFragment.U();

            // A fragment without a bundle gets a new one holding only the two keys.
            if (bundle == null) {
                bundle = new Bundle();
            }

            bundle.putSerializable("asset", asset);
            bundle.putSerializable("offset", offset);

            if (currentFragment.wa()) {
                currentFragment.U().putAll(bundle);
            } else {
                currentFragment.m(bundle);
            }

            currentFragment.releaseStreamSession();
            currentFragment.setNeedsReset(true);
            currentFragment.startPlayer(true);
        }
    }

    /**
     * Clearing currentFragment after closing turns later forwarding calls into no-ops until a new
     * fragment is set. stopPlayer calls this with false.
     */
    public void closePlayer(boolean immediate) {
        if (currentFragment != null) {
            currentFragment.closePlayer(immediate);
            currentFragment = null;
        }
    }

    public BasePlayerFragment getFragment() {
        return currentFragment;
    }

    public void setControlsVisible(boolean visible) {
        if (currentFragment != null) {
            currentFragment.setControlsVisible(visible);
        }

    }

    /**
     * Returns the current playback position, or -1 without a fragment. That is the same value the
     * play methods treat as no position.
     */
    public long getOffset() {
        if (currentFragment != null) {
            return currentFragment.getPlaybackPosition();
        }
        return -1;
    }

    /**
     * Hiding makes the fragment's oa() result invisible and pauses through pauseAndSchedule.
     * Showing only restores visibility and does not resume playback here. Nothing happens when
     * oa() returns null.
     */
    public void setPlayerHidden(boolean hidden) {
        if (currentFragment != null) {
            if (currentFragment.oa() != null) {
                if (hidden) {
                    currentFragment.oa().setVisibility(View.INVISIBLE);
                    currentFragment.pauseAndSchedule();
                } else {
                    currentFragment.oa().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public boolean hasFragmentView() {
        return currentFragment != null && currentFragment.oa() != null;
    }

    public void stopPlayback() {
        // After setPlayerTag(View.INVISIBLE) this returns at once. Otherwise picture-in-picture is
        // entered only when the fragment's oa() returns non-null.
        if (visibilityState == View.INVISIBLE) {
            return;
        }
        if (currentFragment != null) {
            if (currentFragment.oa() != null) {
                currentFragment.enterPictureInPicture();
            }
        }
    }

    /**
     * Only a VodPlayerFragment reacts to back presses here.
     */
    public void onBackPressed() {
        if (currentFragment != null && currentFragment instanceof VodPlayerFragment) {
            currentFragment.applyScreenSize();
        }
    }

    /**
     * Resume calls togglePlayback and pause calls resetOnDestroy on the current fragment, if one
     * is set.
     */
    public void onResume() {
        if (currentFragment != null) {
            currentFragment.togglePlayback();
        }
    }

    public void onPause() {
        if (currentFragment != null) {
            currentFragment.resetOnDestroy();
        }
    }

}
