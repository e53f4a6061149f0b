/*
 * Receives the page DeepLinkPresenter.start() resolves and has the navigator open it; a Throwable
 * is logged and replaced by the "error" page, so a failed lookup still leads to a page.
 */
package com.dorvovex.tv.feature.main;

import c.a.s;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.main.menu.MenuItemData;

class DeepLinkObserver implements s<MenuItemData> {
    final DeepLinkPresenter presenter;

    DeepLinkObserver(DeepLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 d) {
    }

    @Override
    public void a(MenuItemData data) {
        presenter.navigator.navigateTo(data);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(DeepLinkPresenter.TAG, "Failed to load the deep link", e);
        presenter.navigator.navigateTo(new MenuItemData("error"));
    }
}
