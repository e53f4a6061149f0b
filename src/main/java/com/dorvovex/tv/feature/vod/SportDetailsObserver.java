/*
 * Splits incoming sport Broadcast items into ones still viewable and ones whose ids the view must
 * remove. Viewable items are marked and sent to showSeries, and the others' ids go to showIds,
 * which runs on every non-empty batch even with no ids. When nothing arrives, the id list given at
 * construction goes to showIds instead.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SportDetailsObserver implements Observer<List<Broadcast>> {

    final VodListPresenter presenter;
    final List fallbackIds;

    SportDetailsObserver(VodListPresenter presenter,  List ids) {
        this.presenter = presenter;
        this.fallbackIds = ids;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.dataSource.add(d);
    }

    @Override
    public void onNext(List<Broadcast> items) {
        if (items != null && !items.isEmpty()) {
            List<Broadcast> list = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            // Access is checked once per batch from the stored user service, not per item.
            boolean hasAccess =  EntitlementUtils.isAccessible(AppPreferences.getInstance().getUserService());
            for (Broadcast item: items) {
                // An item is hidden only when it ended before now and the user lacks access. For
                // example, with now 1000 and no access, an item ending at 100 is removed while one
                // ending at 5000 is kept.
                if (item.getEndMillis() < DateUtils.currentTimeMillis() && !hasAccess) {
                    ids.add(item.getId());
                } else {
                    item.setDomainType(4);
                    item.setSelectedBroadcastId(item.getId());
                    list.add(item);
                }
            }
            if (list.size()>0) {
                presenter.view.showSeries(list);
            }
            presenter.view.showIds(ids);
        } else {
            presenter.view.showIds(fallbackIds);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error(VodListPresenter.TAG, "loading sport details error", throwable);
    }

    @Override
    public void onComplete() {
        Logger.debug(VodListPresenter.TAG, "Complete");
    }
}
