/*
 * Receives the paired result of StartPresenter.loadChannelInfo and opens the sheet on the view
 * only when the string is non-empty and the asset is present; anything else is dropped silently.
 * The subscription handle goes into the presenter's interactor list, so stopInteractor or a new
 * startSequence disposes it. Errors are only logged.
 */
package com.dorvovex.tv.feature.startup;

import android.util.Pair;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.Logger;

class PageLoadObserver implements c.a.o<Pair<String, Asset>> {

    final StartPresenter presenter;

    PageLoadObserver (StartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void A() {
        Logger.log(StartPresenter.TAG, "onComplete");
    }

    @Override
    public void a(Pair<String, Asset> pair) {
        if (pair != null && pair.first != null && !pair.first.isEmpty() && pair.second != null) {
            presenter.view.showSheet(pair.first, pair.second);
        }
    }

    @Override
    public void a(c.a.b.b_2 d) {
        this.presenter.interactor.add(d);
        Logger.log(StartPresenter.TAG, "onSubscribe");
    }

    @Override
    public void a(Throwable e) {
        Logger.log(StartPresenter.TAG, "onError", e);
        e.printStackTrace();
    }
}
