/*
 * Converts the ContentItem found for a deep link's "I" value into a broadcast and opens it in the
 * linked tab; the presenter uses it for every section except "recordings" and the "ppvEvent" asset
 * type.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.feature.main.menu.MenuItemData;
import com.dorvovex.tv.home.Broadcast;

class ChannelDeepLinkMapper implements c.a.d.j<ContentItem, MenuItemData> {
    final String tabName;
    final DeepLinkPresenter presenter;

    ChannelDeepLinkMapper(DeepLinkPresenter presenter, String tabName) {
        this.presenter = presenter;
        this.tabName = tabName;
    }

    @Override
    public MenuItemData apply(ContentItem contentItem) {
        // Unlike the player and VOD mappers there is no null or blank-id check here, so whatever
        // fromMovieItem returns goes into the entry.
        Broadcast broadcast = ItemMapper.fromMovieItem(contentItem);
        return new MenuItemData(tabName, broadcast);
    }
}
