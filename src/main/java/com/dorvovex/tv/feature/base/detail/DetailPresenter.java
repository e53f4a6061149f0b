/*
 * Base presenter for a detail screen. registerListener reads state for an id and feeds it to
 * MainDataObserver, which updates the view and may start loadSimilar, whose results go to
 * SimilarObserver. Each chain is built with the same operator pair, and every observer adds its
 * subscription to disposables, so dispose cancels all loads still in flight. Subclasses supply
 * readState, loadMainData, loadSimilarData and extractSimilarIds.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.feature.base.download.DownloadTracker;

import java.util.List;

public abstract class DetailPresenter<T, S> extends DownloadTracker implements ItemView<T, S> {

    static final String TAG = "com.dorvovex.tv.feature.base.a.t";

    /**
     * The listener, usually the detail fragment, that receives every result and error.
     */
    ItemListener<T, S> view;
    DisposableList disposables;

    public DetailPresenter(ItemListener<T, S> view) {
        super(view);
        this.view = view;
        disposables = new DisposableList();
    }

    protected abstract c.a.k<T> loadMainData(T item);

    public void registerListener(String id) {
        readState(id)
            .b(c.a.i.a_2.b())
            .a(c.a.a.b.b_2.a())
            .a(new MainDataObserver(this, id));
    }

    public void loadDataDetails(T contentDetail) {
        loadMainData(contentDetail)
            .b(c.a.i.a_2.b())
            .a(c.a.a.b.b_2.a())
            .a(new DetailObserver(this));
    }

    void loadSimilar(List<SimilarItem> items) {
        loadSimilarData(items)
            .b(c.a.i.a_2.b())
            .a(c.a.a.b.b_2.a())
            .a(new SimilarObserver(this));
    }

    public void dispose() {
        disposables.disposeAll();
    }

    public abstract c.a.k<List<S>> loadSimilarData(List<SimilarItem> items);

    public abstract List<SimilarItem> extractSimilarIds(T t);

    public abstract c.a.k<T> readState(String id);

}
