/*
 * Turns a list of broadcast contents into broadcasts with ContentMapper.fromSeries, using the
 * title map captured at creation. It files them under key 18 of the presenter's results, then
 * redraws the view and calls loadPopular. Each received c.a.b.b_2 goes into the presenter's
 * disposables, and errors are only logged.
 */
package com.dorvovex.tv.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.home.Broadcast;

class SportDetailsObserver implements c.a.o<List<BroadcastContent>> {

    final SearchPresenterImpl presenter;
    final Map<String, LocalizedTitle> images;

    SportDetailsObserver(SearchPresenterImpl presenter, Map<String, LocalizedTitle> images) {
        this.presenter = presenter;
        this.images = images;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        presenter.disposables.add(disposable);
    }

    @Override
    public void a(List<BroadcastContent> value) {
        List<Broadcast> broadcasts = new ArrayList<>();
        for (BroadcastContent broadcastContent : value) {
            broadcasts.add(ContentMapper.fromSeries(broadcastContent, images));
        }
        // An empty list leaves the map and the view untouched and skips loadPopular.
        if (broadcasts.size() == 0) {
            return;
        }
        // Key 18 matches the group that the zipper hands to loadDetails. put replaces any list
        // already stored there, and the view is redrawn from the flattened map before loadPopular
        // runs.
        presenter.resultsByType.put(18, broadcasts);
        presenter.view.showSection(presenter.flattenSections());
        presenter.loadPopular(broadcasts);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(SearchPresenterImpl.TAG, "error loading sport details", e);
    }

    @Override
    public void A() {
    }
}
