/*
 * Detects long inactivity during playback on the main thread. resetTimer schedules a warning 130
 * minutes (7,800,000 ms) ahead. When the warning fires, playback is paused if running and a dialog
 * offers to exit or continue, with an automatic exit two minutes later. Once cancelTimers has run,
 * resetTimer does nothing for the rest of this handler's life.
 */
package com.dorvovex.tv.playback.controls;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.l;

import com.dorvovex.tv.dialog.StreamingDialogs;

public class InactivityHandler extends Handler {

    private final int dismissMessage = 0;
    private final int warningMessage = 1;

    final BasePlayerFragment player;

    private l dialog;

    /**
     * True from the warning until the user continues or the player exits;
     * ControlsVisibilityHandler reads it to skip timer resets.
     */
    boolean timedOut;

    private boolean cancelled = false;

    InactivityHandler(BasePlayerFragment player) {
        super(Looper.getMainLooper());
        this.player = player;
    }

    final void exitPlayer() {
        timedOut =false;
        cancelTimers();
        player.setControlsVisible(true);
        player.close();
    }

    private void showDialog() {
        // Without a value from player.P(), no dialog is shown and no dismiss timer starts.
        if(player == null || player.P() == null) {
            return;
        }
        // dismiss the dialog in 2 minutes
        sendEmptyMessageDelayed(dismissMessage, 2 * 60000);
        if(player.getPlayer().isPlaying()) {
            // only pause if we have to
            player.pauseAndSchedule();
        }
        dialog = StreamingDialogs.playerInteraction(player.P(), new ExitPlayerListener(this), new ContinueWatchingListener(this));
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    void cancelTimers() {
        cancelled = true;
        removeMessages(warningMessage);
        removeMessages(dismissMessage);
    }

    void resetTimer() {
        if(cancelled) {
            return;
        }
        removeMessages(warningMessage);
        sendEmptyMessageDelayed(warningMessage, 130 * 60000);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case dismissMessage:
                // dialog is set by then: the dismiss message is only sent in showDialog, which
                // assigns dialog in the same run on this looper.
                dialog.dismiss();
                exitPlayer();
                return;
            case warningMessage:
                timedOut =true;
                showDialog();
                break;

        }
    }
}
