/*
 * Extends the player's event handling so that the end-of-stream dialog opens when playback
 * completes. After the superclass's completion handling, an activity reporting isInPipMode is
 * finished. The dialog is then shown through the activity's fragment manager, using broadcasts
 * that a BroadcastPair supplies.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.playback.controls.PlayerEventHandler;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.RetryController;

class EndOfStreamAction extends PlayerEventHandler {
    /**
     * Supplies the broadcast that just played and the one to offer next; both are read at
     * completion time, not at construction.
     */
    interface BroadcastPair {
        ChannelEntry getCurrentBroadcast();
        ChannelEntry getNextBroadcast();
    }

    private final MainActivity activity;
    private final BroadcastPair callbacks;

    EndOfStreamAction(MainActivity activity, PlayerViewHolder playerView, RetryController retryController, BasePlayerFragment playerFragment, BroadcastPair callbacks) {
        super(playerView, retryController, playerFragment);

        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();

        if (activity != null && activity.isInPipMode()) {
            activity.finish();
        }

        // show does nothing with a null fragment manager, and it skips showing when a dialog with
        // its tag already exists.
        EndOfStreamDialogFragment.show(
                activity.getSupportFragmentManager(),
                callbacks.getNextBroadcast(),
                callbacks.getCurrentBroadcast()
        );

    }


}
