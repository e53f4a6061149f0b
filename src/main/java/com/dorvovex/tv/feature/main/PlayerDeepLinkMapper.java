/*
 * Last step of a "player" deep link with a "C" value: converts the ContentItem that ChannelLookup
 * found for the channel into a broadcast and opens it in the player tab. An item that converts to
 * nothing or to a blank id yields the "404" page instead.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.main.menu.MenuItemData;
import com.dorvovex.tv.home.Broadcast;

class PlayerDeepLinkMapper implements c.a.d.j<ContentItem, MenuItemData> {
    final String tabName;
    final DeepLinkPresenter presenter;

    PlayerDeepLinkMapper(DeepLinkPresenter presenter, String tabName) {
        this.presenter = presenter;
        this.tabName = tabName;
    }

    @Override
    public MenuItemData apply(ContentItem contentItem) {
        Broadcast broadcast = ItemMapper.fromMovieItem(contentItem);
        if(broadcast != null && !StringUtils.isNullOrBlank(broadcast.getId())) {
            return new MenuItemData(tabName, broadcast);
        }
        else {
            return new MenuItemData("404");
        }
    }
}
