/*
 * Redraws the results view when a result map arrives: it calls showEmptyState first, then
 * showSection with presenter.flattenSections(). Each received c.a.b.b_2 goes into the presenter's
 * disposables, and errors are only logged.
 */
package com.dorvovex.tv.search;

import java.util.LinkedHashMap;
import java.util.List;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.Logger;

class SearchResultsObserver implements c.a.o<LinkedHashMap<Integer, List<Broadcast>>> {

    final SearchPresenterImpl presenter;

    SearchResultsObserver(SearchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        presenter.disposables.add(disposable);
    }

    @Override
    public void a(Throwable throwable) {
        Logger.error(SearchPresenterImpl.TAG, "error loading search results", throwable);
    }

    @Override
    public void A() {
    }

    @Override
    public void a(LinkedHashMap<Integer, List<Broadcast>> results) {
        presenter.view.showEmptyState();
        // The received map is not read here. flattenSections builds the list from the presenter's
        // own stored state.
        presenter.view.showSection(presenter.flattenSections());
    }
}
