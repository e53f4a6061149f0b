/*
 * Maps a looked-up Channel to the menu entry for a non-player section of a "C" deep link, or to
 * the "error" page when the channel id is 0.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.feature.main.menu.MenuItemData;

class ChannelAssetMapper implements c.a.d.j<Channel, MenuItemData> {
    final String tabName;
    final DeepLinkPresenter presenter;

    ChannelAssetMapper(DeepLinkPresenter presenter, String tabName) {
        this.presenter = presenter;
        this.tabName = tabName;
    }

    @Override
    public MenuItemData apply(Channel channel) {
        if (channel.getId() == 0) {
            return new MenuItemData("error");
        } else {
            return new MenuItemData(tabName, channel);
        }
    }
}
