/*
 * Shows the sections loaded by WorldsPresenter.loadTabs as tabs and ignores a null or empty list,
 * which WorldsFragment.showTabs needs because it always selects an index. Errors are dropped.
 */
package com.dorvovex.tv.worlds;

import com.dorvovex.tv.layout.api.model.Section;

import java.util.List;

class WorldTabsObserver implements c.a.o<List<Section>> {
    final WorldsPresenter presenter;

    WorldTabsObserver(WorldsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        presenter.subscriptions.add(d);
    }

    @Override
    public void a(List<Section> sections) {
        if (sections != null && !sections.isEmpty()) {
            presenter.view.showTabs(sections);
        }
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void A() {

    }
}
