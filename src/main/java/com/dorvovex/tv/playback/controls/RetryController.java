/*
 * Decides, after a playback failure, whether to restart the player automatically or show a dialog.
 * lastUrl and lastRetryMillis remember the previous automatic retry, which autoRetry compares
 * against. Before a dialog, the activity is finished if it is in picture-in-picture mode.
 */
package com.dorvovex.tv.playback.controls;

import android.content.Context;
import android.widget.Toast;

import com.dorvovex.tv.app.CodecErrorMatcher;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.dialog.StreamingDialogs;
import com.dorvovex.tv.feature.main.MainActivity;

public class RetryController extends CodecErrorMatcher {
    final BasePlayerFragment player;
    private String lastUrl;
    private long lastRetryMillis;

    RetryController(BasePlayerFragment playerFragment) {
        this.player = playerFragment;
    }

    /**
     * Records the asset and time before restarting so the next autoRetry call can limit retries
     * against them.
     */
    final void startRetry(String assetId) {
        lastRetryMillis = DateUtils.currentTimeMillis();
        lastUrl = assetId;
        player.resetOnDestroy();
        player.startPlayer(true);
    }

    private void finishActivity() {
        if (player != null && player.P() instanceof MainActivity) {
            MainActivity activity = (MainActivity) player.P();
            if (activity.isInPipMode()) {
                activity.finish();
            }
        }
    }

    public void showRetryDialog() {
        finishActivity();
        StreamingDialogs.drmUnluckyDevice(player.P(), new RetryClickListener(this));
    }

    /**
     * Example: an automatic retry of asset A at 0 ms blocks another for A until 60000 ms, while a
     * different asset retries at once. A null asset id never retries automatically and goes to the
     * dialogs. The no-connection dialog is chosen when the network is down, otherwise the
     * streaming-error dialog.
     */
    void autoRetry() {
        final String assetId = player.getAssetId();
        // Retry automatically for a new asset, or for the same one once a minute has passed
        if (assetId != null && (!assetId.equals(lastUrl) ||
                lastRetryMillis + 60000L <= DateUtils.currentTimeMillis())) {
            Context context = player.getContext();
            if (context != null) {
                // A failure to show the toast is printed and does not stop the retry.
                try {
                    Toast.makeText(context, "Automatic retry", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startRetry(assetId);
            player.setFullscreenState(true);
        } else {
            finishActivity();
            if(!NetworkUtils.isConnected(player.getContext())) {
                StreamingDialogs.noConnection(player.P(), new ConfirmPlaybackListener(this),
                        new SelectedOptionListener(this, assetId));
            } else {
                StreamingDialogs.streamingError(player.P(),
                        new ChosenOptionListener(this, assetId),
                        new ConfirmStopListener(this));
            }
        }
    }

}
