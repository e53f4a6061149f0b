/*
 * Converts a list of Asset objects into Broadcast items with ItemMapper.fromMovieItem, keeping
 * their order, and wraps the list with c.a.k.b; VodDetailPresenter.loadSimilarData applies it to
 * the guide items it fetches.
 */
package com.dorvovex.tv.feature.vod.detail;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps assets to VOD items
 */
class ContentMapper implements c.a.d.j<List<Asset>, c.a.n<List<Broadcast>>> {
    final VodDetailPresenter presenter;

    ContentMapper(VodDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public c.a.k<List<Broadcast>> apply(List<Asset> assets) throws Exception {
        List<Broadcast> broadCasts = new ArrayList<>();
        // An empty asset list yields an empty Broadcast list, not an error.
        for (Asset asset : assets) {
            broadCasts.add(ItemMapper.fromMovieItem(asset));
        }
        return c.a.k.<List<Broadcast>>b(broadCasts);
    }
}
