/*
 * Base click handler that starts playback of one asset of type T from the main activity. A click
 * either hands a mini-player stream that already shows this asset over to the full player, or runs
 * the activity's player helper with a PlaybackGuard from the subclass, a PlaybackCallback and a
 * PlayerAuthListener. PlaybackCallback later calls back into startAsset or startAssetWithFlag.
 * Subclasses call shouldDeferPlayback first to decide whether the mini player keeps the stream.
 */
package com.dorvovex.tv.playback.drm;

import android.view.View;

import com.dorvovex.tv.player.tracking.WatchTimeCounter;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.TrackingParams;

import java.io.Serializable;

/*Generic Base class, which will be used for playing content*/

abstract class BasePlayClickListener<T> implements View.OnClickListener {

    static final String TAG = "com.dorvovex.tv.e.o.Q";
    protected String actionUrl;
    protected boolean forceStart;
    final MainActivity activity;
    T asset;
    /**
     * Set only by the constructor that takes it as a boolean. When true, shouldDeferPlayback never
     * leaves playback with the mini player.
     */
    private boolean isLocked;
    boolean autoPlay;

    BasePlayClickListener(MainActivity activity, T asset, boolean autoPlay) {
        this.activity = activity;
        this.asset = asset;
        this.isLocked = false;
        this.autoPlay = autoPlay;
    }

    BasePlayClickListener(MainActivity activity, T asset, boolean autoPlay, String actionUrl) {
        this.activity = activity;
        this.asset = asset;
        this.autoPlay = autoPlay;
        this.isLocked = false;
        this.actionUrl = actionUrl;
    }

    BasePlayClickListener(MainActivity activity, T asset, boolean autoPlay, boolean isLocked) {
        this.activity = activity;
        this.asset = asset;
        this.isLocked = isLocked;
        this.autoPlay = autoPlay;
    }

    PlayerEventListener createCallback() {
        return new PlaybackCallback(this);
    }


    private PlayerStartCallback createAuthListener() {
        return new PlayerAuthListener(this);
    }


    abstract PlaybackGuard createPlayerPresenter(T asset);

    abstract void startAsset(T asset, long offset);

    abstract void startAssetWithFlag(T asset, long offset, boolean changeAsset);

    /**
     * Returns true when the mini player keeps playing, which happens when it is showing and this
     * listener is not locked. The seek then runs on the UI thread and the caller must stop.
     * Otherwise the mini player is hidden on the UI thread, and false tells the caller to open the
     * full player.
     */
    protected boolean shouldDeferPlayback(long offset, Serializable asset) {
        if (isLocked() || !MiniPlayerManager.getInstance().isPlayerShown()) {
            getActivity().runOnUiThread(new StopMiniPlayerRunnable(this));
            return false;

        }

        getActivity().runOnUiThread(new SeekRunnable(this, offset, asset));
        return true;
    }

    protected MainActivity getActivity() {
        return activity;
    }

    protected void setAsset(T asset) {
        this.asset = asset;
    }

    protected T getAsset() {
        return asset;
    }

    protected abstract String getAssetId();

    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void onClick(View v) {
        // A pending tracking path is recorded only for a non-null, non-empty actionUrl.
        if (actionUrl != null && !actionUrl.isEmpty()) {
            TrackingParams.setPendingPath(actionUrl);
        }

        // There are three cases. On a tablet or in multi-window, with the mini player showing this
        // asset, the full player takes over at the mini player's position. When no mini player
        // shows, or it plays another asset, the start checks run. On a phone outside multi-window
        // with this asset already in the mini player, the click does nothing.
        if ((DeviceInfo.isTablet() || DeviceInfo.isMultiWindow(activity)) &&
                MiniPlayerManager.getInstance().isPlayerShown() &&
                MiniPlayerManager.getInstance().isPlayingSource(getAssetId())) {

            if (activity != null && activity.getLearningHelper() != null) {
                activity.getLearningHelper().setSkipReset(true);
            }

            WatchTimeCounter.getInstance().setCounted(true);
            startAssetWithFlag(asset, MiniPlayerManager.getInstance().getPlayerPosition(), true);
        }
        else if (!MiniPlayerManager.getInstance().isPlayerShown() ||
                !MiniPlayerManager.getInstance().isPlayingSource(getAssetId())) {
            activity.getPlayerHelper().checkAndStart(createPlayerPresenter(asset), createCallback(), createAuthListener());
        }
    }
}
