/*
 * Base for players that switch between items of type N and show next and previous buttons.
 * Subclasses supply canPlay, the view updates and the start hook. The factory methods hand out
 * observers that add their disposables to the shared list: ItemUpdateObserver stores the current
 * item, NewEpisodeObserver shows a jump button for a playable item, and NextEpisodeObserver starts
 * it through startPlayback. cancelPendingRequests disposes everything those observers registered.
 */
package com.dorvovex.tv.playback.controls;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;

import c.a.o;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.feature.main.MainActivity;

import java.io.Serializable;

public abstract class BasePlayer<C, N extends C> {

    protected static final String TAG = "com.dorvovex.tv.c.f.a.ga";

    protected MainActivity activity;

    /**
     * Item being played; startPlayback replaces it, while currentItem is set separately by
     * ItemUpdateObserver.
     */
    protected C content;

    protected N currentItem;

    protected DisposableList disposables;

    protected PlayerViewHolder overlay;

    protected BasePlayer(MainActivity mainActivity, C contentItem, PlayerViewHolder playerOverlay) {
        this.activity = mainActivity;
        this.content = contentItem;
        this.overlay = playerOverlay;
        this.disposables = new DisposableList();
    }

    protected o<N> createButtonObserver(ImageButton button, String eventLabel) {
            return new NewEpisodeObserver(this, button, eventLabel);
    }

    /**
     * Parameters are reordered to match NextEpisodeObserver's constructor, which takes
     * continuePlay, episodeOffset and then showOnEmpty.
     */
    protected o<N> createEpisodeObserver(boolean showOnEmpty, boolean continuePlay, boolean episodeOffset) {
        return new NextEpisodeObserver(this, continuePlay, episodeOffset, showOnEmpty);
    }

    /**
     * While playing, state 2 enters fullscreen and any other state except 1 leaves the view as is.
     * When not playing, or on state 1, the jump buttons are hidden.
     */
    public void onPlaybackState(int playbackState) {
        if (isPlaying() && playbackState != 1) {
            if (playbackState == 2) {
                enterFullscreen();
            }
        } else {
            hideControls();
        }
    }

    public abstract void updateControls(boolean showNext, boolean showPrev);

    public abstract boolean isPlaying();

    protected abstract boolean canPlay(N st);

    protected void showPlayerControls() {
        activity.getOrientationHelper().setControlsVisible(true);
        activity.getOrientationHelper().stopPlayer();
    }

    /**
     * Pauses, switches to the new asset from position 0 and hides both jump buttons before
     * onItemStarted runs. Fullscreen is entered only on tablets or in landscape.
     */
    public void startPlayback(N assetCandidate) {
        activity.getOrientationHelper().onPause();
        activity.getOrientationHelper().switchAsset((Serializable) assetCandidate, 0L);
        content = assetCandidate;
        overlay.getJumpNextButton().setVisibility(View.GONE);
        overlay.getJumpPrevButton().setVisibility(View.GONE);
        int orientationState = activity.getResources().getConfiguration().orientation;
        if (DeviceInfo.isTablet() || orientationState == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen();
        }
        onItemStarted(assetCandidate);
    }

    public abstract void updateOverlay(boolean episodePrev, boolean episodeNext);

    public void cancelPendingRequests() {
        if (disposables != null) {
            disposables.disposeAll();
        }
    }

    protected abstract void onItemStarted(N assetCandidate);

    public abstract void enterFullscreen();

    public abstract void prepareView();

    public N getCurrentItem() {
        return currentItem;
    }

    public void hideControls() {
        overlay.getJumpNextButton().setVisibility(View.GONE);
        overlay.getJumpPrevButton().setVisibility(View.GONE);
    }

    protected o<N> createStreamObserver() {
        return new ItemUpdateObserver(this);
    }

}
