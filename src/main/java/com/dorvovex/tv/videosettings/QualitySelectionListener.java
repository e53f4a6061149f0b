/*
 * Applies a chosen video quality by forwarding the option's index and group to
 * VideoSettingsPresenter.applyTrackSelection at the presenter's video position.
 */
package com.dorvovex.tv.videosettings;

import com.dorvovex.tv.player.ads.AdsVideoPlayer;

class QualitySelectionListener implements OptionSelectListener {
    final b.d.b.a.k.i.a_2 track;
    final VideoSettingsPresenter videoPresenter;
    final AdsVideoPlayer playerController;

    QualitySelectionListener(VideoSettingsPresenter videoSettingsPresenter, b.d.b.a.k.i.a_2 trackInfouo, AdsVideoPlayer adsVideoPlayer) {
        videoPresenter = videoSettingsPresenter;
        track = trackInfouo;
        playerController = adsVideoPlayer;
    }

    @Override
    public void onOptionSelected(int index, int group, int type) {
        // The position is read when the choice is made, so it reflects the presenter's latest
        // findTrackIndices run; an index of -1 (Auto) takes applyTrackSelection's first branch.
        int trackToSelect = videoPresenter.videoIndex;
        videoPresenter.applyTrackSelection(track, playerController.getTrackSelector(), trackToSelect, index, group);
    }
}
