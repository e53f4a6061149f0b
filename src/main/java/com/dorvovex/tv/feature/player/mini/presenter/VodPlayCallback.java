/*
 * Receives an asset for an episode, copies the asset's feature onto the episode, and starts the
 * episode in the mini player from position -1; play can still ignore it.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;

class VodPlayCallback extends LoggingObserver<Asset> {
    final MiniPlayerPresenter owner;
    final Episode vod;

    VodPlayCallback(MiniPlayerPresenter owner, Episode vod) {

        this.owner = owner;
        this.vod = vod;
    }

    @Override
    public void onNext(Asset asset) {
        vod.setFeature(asset.getFeature());
        MiniPlayerManager.getInstance().play(-1, vod);
    }
}
