/*
 * Forwards a click on an episode row to the play listener with the episode and position fixed at
 * construction, so a row rebound to another episode needs a new instance to report it.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.View;

import com.dorvovex.tv.api.model.detail.Episode;

class EpisodeClickListener implements View.OnClickListener {

    final VodItemHolder holder;

    final SeriesAdapter.EpisodePlayListener listener;

    final Episode episode;

    final int position;

    EpisodeClickListener(VodItemHolder holder, SeriesAdapter.EpisodePlayListener listener, Episode episode, int position) {
        this.holder = holder;
        this.listener = listener;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onEpisodePlay(episode, position);
    }
}
