/*
 * Converts the Asset that a deep link's "V" value looked up through getSeriesItem into a broadcast
 * and opens it in the linked tab. If the conversion yields nothing or an item with a blank id, the
 * result is the "404" page.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.main.menu.MenuItemData;
import com.dorvovex.tv.home.Broadcast;

class VodDeepLinkMapper implements c.a.d.j<Asset, MenuItemData> {
    final String tabName;
    final DeepLinkPresenter presenter;

    VodDeepLinkMapper(DeepLinkPresenter presenter, String tabName) {
        this.presenter = presenter;
        this.tabName = tabName;
    }

    @Override
    public MenuItemData apply(Asset asset) {
        Broadcast broadcast = ItemMapper.fromMovieItem(asset);
        if (broadcast != null && !StringUtils.isNullOrBlank(broadcast.getId())) {
            return new MenuItemData(tabName, broadcast);
        }
        else {
            return new MenuItemData("404");
        }
    }
}
