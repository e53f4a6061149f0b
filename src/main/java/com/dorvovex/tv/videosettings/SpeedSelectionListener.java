/*
 * Applies a chosen playback-speed entry: it takes the value at the option's index in
 * PlaybackSpeeds.SPEEDS, hands it to the player controller and records the index in the ads state.
 */
package com.dorvovex.tv.videosettings;

import com.dorvovex.tv.player.ads.AdsVideoPlayer;

class SpeedSelectionListener implements OptionSelectListener {
    final VideoSettingsPresenter presenter;
    final AdsVideoPlayer playerController;

    SpeedSelectionListener(VideoSettingsPresenter videoPresenter, AdsVideoPlayer adsVideoPlayer) {
        presenter=videoPresenter;
        playerController = adsVideoPlayer;
    }

    @Override
    public void onOptionSelected(int index, int group, int type) {
        // Indices at or past the table length are ignored; index 3, for example, gives 1.25.
        if( index< PlaybackSpeeds.SPEEDS.length){
            float speed = PlaybackSpeeds.SPEEDS[index];
            playerController.setVolume(speed);
            playerController.getAdsState().setState(index);

        }
    }
}
