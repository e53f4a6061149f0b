package com.dorvovex.tv.playback.controls;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Applies every progress change, whether from the user or from code, as the volume of one audio
 * stream and refreshes the volume icon. FLAG_REMOVE_SOUND_AND_VIBRATE removes queued or playing
 * volume-change sounds and vibration.
 */
class VolumeSeekListener implements  SeekBar.OnSeekBarChangeListener{

    final int streamType;
    final BasePlayerFragment player;

    VolumeSeekListener(BasePlayerFragment player,int streamType){
        this.player=player;
        this.streamType=streamType;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        player.audioManager.setStreamVolume(streamType,
                progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        player.updateVolumeIcon(streamType);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
