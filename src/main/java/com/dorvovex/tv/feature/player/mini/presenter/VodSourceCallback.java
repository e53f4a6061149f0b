/*
 * Handles the episode found for continued VOD playback. A missing episode, an episode without an
 * id, or one whose offer badge type is not 1 hides the mini player, and so does an error.
 * Otherwise the state is tracked as continue-playing and the presenter's playOrLoad takes over.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import c.a.o;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;

class VodSourceCallback implements o<Episode> {
    final MiniPlayerPresenter owner;

    VodSourceCallback(MiniPlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.b_2 subscription) {}

    @Override
    public void a(Episode episode) {
        if (episode == null || episode.getId() == null || OfferHelper.getBadgeType(episode) != 1) {
            MiniPlayerManager.getInstance().hidePlayer();
        } else {
            NavigationTracker.getInstance().trackState("continue-playing", "player", null);
            owner.playOrLoad(episode);
        }
    }

    @Override
    public void a(Throwable e) {
        MiniPlayerManager.getInstance().hidePlayer();
    }

    @Override
    public void A() {}
}
