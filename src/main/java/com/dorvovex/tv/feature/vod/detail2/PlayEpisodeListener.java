/*
 * Handles an episode play request by posting a fresh Info event on the application's event bus,
 * then having the main activity's content router open the episode's detail screen, with the
 * episode mapped through ItemMapper.fromMovieItem and the list position passed through.
 */
package com.dorvovex.tv.feature.vod.detail2;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.api.model.detail.Episode;

class PlayEpisodeListener implements SeriesAdapter.EpisodePlayListener {

    final VodSeriesDetailFragment fragment;

    PlayEpisodeListener(VodSeriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEpisodePlay(Episode episode, int position) {
        ((Application) fragment.mainActivity.getApplication()).getEventBus().post(new Info());
        fragment.mainActivity.getContentRouter().showVodDetail(ItemMapper.fromMovieItem(episode), false, -1L, position);
    }
}
