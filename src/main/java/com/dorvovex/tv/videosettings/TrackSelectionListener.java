/*
 * Applies audio or subtitle choices from the type-5 group: it picks the presenter's track position
 * by the option's type and forwards the index and group to applyTrackSelection.
 */
package com.dorvovex.tv.videosettings;

import com.dorvovex.tv.player.ads.AdsVideoPlayer;

class TrackSelectionListener implements OptionSelectListener {
    final b.d.b.a.k.i.a_2 track;
    final VideoSettingsPresenter videoPresenter;
    final AdsVideoPlayer playerController;

    TrackSelectionListener(

    VideoSettingsPresenter videoSettingsPresenter,
    b.d.b.a.k.i.a_2 trackInfouo, AdsVideoPlayer adsVideoPlayer) {
        videoPresenter=videoSettingsPresenter;
        track = trackInfouo;
        playerController = adsVideoPlayer;
    }

    @Override
    public void onOptionSelected(int index, int group, int type) {
        int trackToSelect;
        // Type 3 entries are audio and type 4 entries are subtitles, as buildTrackOptions creates
        // them, and any other type is ignored. The Off entry has index -1, so it takes
        // applyTrackSelection's first branch at the subtitle position.
        switch (type){
            case 3: {
                trackToSelect=videoPresenter.audioIndex;
                videoPresenter.applyTrackSelection(track, playerController.getTrackSelector(), trackToSelect, index, group);
                break;
            }
            case 4: {
                trackToSelect=videoPresenter.subtitleIndex;
                videoPresenter.applyTrackSelection(track, playerController.getTrackSelector(), trackToSelect, index, group);
                break;
            }
        }
    }
}
