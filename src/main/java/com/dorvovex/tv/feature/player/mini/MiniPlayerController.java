/*
 * Restarts mini player playback after an error, choosing between an automatic retry and a dialog.
 * playSource records which asset was started and when, then releases, reloads and starts the
 * player. retryPlayback compares against that record, so a second failure of the same asset within
 * one minute leads to a dialog instead of a retry loop. The dialog listeners call back into
 * playSource or hide the player.
 */
package com.dorvovex.tv.feature.player.mini;

import android.widget.Toast;

import com.dorvovex.tv.app.CodecErrorMatcher;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.dialog.StreamingDialogs;

public class MiniPlayerController extends CodecErrorMatcher {
    private final FragmentMiniPlayer player;

    private String currentSource;
    /**
     * Wall-clock time of the last playSource call; together with currentSource it sets the
     * one-minute retry window.
     */
    private long startTime;

    MiniPlayerController(FragmentMiniPlayer player) {
        this.player = player;
    }

    final void playSource(String currentSource) {
        startTime = DateUtils.currentTimeMillis();
        this.currentSource = currentSource;

        player.releasePlayer(true);
        player.reloadAsset();
        player.startPlayback(true);
    }

    public void showStopDialog() {
        StreamingDialogs.drmUnluckyDevice(player.P(), new StopPlayerRetryListener(this));
    }

    void retryPlayback() {
        String assetId = player.getAssetId();
        // retry automatically unless the same asset already failed within the last minute
        if (assetId == null || (assetId.equals(currentSource) && startTime + 60000 > DateUtils.currentTimeMillis())) {
            // A null asset id always reaches this branch, so it is never replayed automatically.
            // Offline, the user can retry or stop; online, a streaming error dialog is shown
            // instead.
            if (!NetworkUtils.isConnected(player.getContext())) {
                StreamingDialogs.noConnection(player.P(), new StopPlayerConfirmListener(this), new RetryWithUrlListener(this, assetId));
            } else {
                StreamingDialogs.streamingError(player.P(), new RetryWithStreamListener(this, assetId), new StopPlayerCancelListener(this));
            }
        } else {
            if (player.getContext() != null) {
                Toast.makeText(player.getContext(), "Automatic retry", Toast.LENGTH_SHORT).show();
            }
            playSource(assetId);
        }
    }
}
