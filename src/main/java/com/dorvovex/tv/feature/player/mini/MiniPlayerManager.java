/*
 * Process-wide singleton that routes play requests to the mini player fragment hosted by the main
 * activity. attachActivity has to run first: it stores the activity and looks up the fragment, and
 * play does nothing until an activity is set. An item and position can be parked with setPending
 * and replayed later with resumePending. The remaining methods are queries and pause/hide calls
 * forwarded to the fragment.
 */
package com.dorvovex.tv.feature.player.mini;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import java.io.Serializable;

public class MiniPlayerManager {

    private boolean hasPending;

    private FragmentMiniPlayer player;
    private Serializable pendingItem;
    private long pendingPosition;

    private static MiniPlayerManager instance;
    private MainActivity activity;

    /**
     * Created lazily on the first call and then shared by every caller.
     */
    public static MiniPlayerManager getInstance() {
        if (instance == null) {
            instance = new MiniPlayerManager();
        }

        return instance;
    }

    /**
     * Replays the parked item and then clears it; the item is discarded even when play rejects the
     * request.
     */
    public void resumePending() {
        play(pendingPosition, pendingItem);
        pendingPosition = 0;
        pendingItem = null;
        hasPending = false;
    }

    public void play(long position, Serializable item) {
        // Playback is skipped while session expiry is active, for a null item, before an activity
        // is attached, and while the activity is in multi-window mode.
        if (!SessionExpiry.isActive() && item != null && activity != null && !DeviceInfo.isMultiWindow(activity)) {
            playInPlayer(position, item);
        }
    }

    public void attachActivity(MainActivity activity) {
        this.activity = activity;

        // The result is null-checked below, so attaching works even when no mini player fragment
        // is present.
        player = (FragmentMiniPlayer) activity.k().a(R.id.container_mini_player);

        if (player != null) {
            if (player.isShowing()) {
                player.show();
            } else {
                player.hideControls();
            }
        }
    }

    /**
     * Pauses the current playback before switching assets. Any exception is printed and swallowed,
     * so the caller gets no error from a failed switch.
     */
    private void playInPlayer(long playerPosition, Serializable item) {
        try {
            player.pausePlayback();

            player.setForceLowQuality(false);
            player.show();
            player.playAsset(playerPosition, item);
            player.startPlayback(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPending(boolean hasPending, long position, Serializable pending) {
        this.hasPending = hasPending;
        this.pendingItem = pending;
        this.pendingPosition = position;
    }

    public boolean isPlayingSource(String broadcastId) {
        return player.matchesAsset(broadcastId);
    }

    public long getPlayerPosition() {
        return player.getPosition();
    }

    public void hidePlayer() {
        if (player != null && player.isShowing()) {
            player.pausePlayback();

            player.hideControls();
        }
    }

    public boolean hasPending() {
        return hasPending;
    }

    public boolean isPlayerShown() {
        return player != null && player.isShowing();
    }

    public boolean isPlayingInActivity() {
        return player.consumeBack(activity);
    }

    public void pausePlayer() {
        if (player != null) {
            player.pausePlayback();
        }
    }
}
