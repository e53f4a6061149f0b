/*
 * Final step of starting an episode whose tracks were not yet known. The loaded asset contributes
 * only its feature list, which is set on the held episode before the presenter plays that episode.
 */
package com.dorvovex.tv.vodplayer;

import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.LoggingObserver;

/**
 * Receives the episode loaded by id and starts it once it carries feature tracks.
 */
class EpisodeSubscriber extends LoggingObserver<Asset> {
    final VodPlaybackPresenter presenter;
    final Episode episode;

    EpisodeSubscriber(VodPlaybackPresenter presenter, Episode episode) {
        this.presenter = presenter;
        this.episode = episode;
    }

    @Override
    public void onNext(Asset asset) {
        // Without feature tracks there is still nothing to play, so nothing starts.
        if (asset.getFeature() != null && !asset.getFeature().isEmpty()) {
            episode.setFeature(asset.getFeature());
            // The presenter receives the original episode object, now carrying the asset's
            // features, so the episode's other fields are unchanged.
            presenter.startPlayback(episode);
        }
    }
}
