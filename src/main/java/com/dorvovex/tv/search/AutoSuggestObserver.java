/*
 * Passes a received list of suggest items straight to the presenter's view through
 * showLastSearches. It adds each c.a.b.b_2 it receives to presenter.disposables, and it only logs
 * a Throwable under the presenter's tag.
 */
package com.dorvovex.tv.search;

import java.util.List;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.util.Logger;

class AutoSuggestObserver implements c.a.o<List<SuggestItem>> {

    final SearchPresenterImpl presenter;

    AutoSuggestObserver(SearchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        presenter.disposables.add(disposable);
    }

    @Override
    public void a(List<SuggestItem> result) {
        presenter.view.showLastSearches(result);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(SearchPresenterImpl.TAG, "error loading auto suggests", e);
    }

    @Override
    public void A() {
    }
}
