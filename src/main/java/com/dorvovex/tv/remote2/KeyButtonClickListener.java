/*
 * Maps the pressed button's view id to a key name and hands it, with the long-click flag, to the
 * fragment's key listener. Any view whose id is not in the switch leaves the name empty, and
 * nothing is sent.
 */
package com.dorvovex.tv.remote2;

import android.view.View;

import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv2.R;

class KeyButtonClickListener extends ClickHoldListener {
    final RemoteControlFragment fragment;

    KeyButtonClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonPress(View view, boolean isLongClicked) {
        // The empty default is what the blank check below filters, so views that are not mapped
        // fall through quietly.
        String keyName = "";
        switch (view.getId()) {
            case R.id.button_rewind:
                keyName = "Rewind";
                break;
            case R.id.button_play_pause:
                // The play/pause button always sends Play, whatever its current state.
                keyName = "Play";
                break;
            case R.id.button_fastforward:
                keyName = "Forward";
                break;
            case R.id.button_skip_back:
                // The presenter drops long presses of Replay and Skip, so only short presses of
                // these two keys are sent.
                keyName = "Replay";
                break;
            case R.id.button_skip_forward:
                keyName = "Skip";
                break;
            case R.id.button_volume_up:
                keyName = "VolumeUp";
                break;
            case R.id.button_volume_down:
                keyName = "VolumeDown";
                break;
            case R.id.button_channel_up:
                keyName = "ProgramUp";
                break;
            case R.id.button_channel_down:
                keyName = "ProgramDown";
                break;
            case R.id.button_mute:
                keyName = "VolumeMute";
                break;
        }
        // keyListener is read at press time, so the presenter the fragment holds at that moment
        // gets the key.
        if (!StringUtils.isNullOrBlank(keyName)) {
            fragment.keyListener.sendKey(keyName, isLongClicked);
        }
    }
}
