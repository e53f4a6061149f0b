/*
 * Turns a BroadcastContent fetched for a "ppvEvent" deep link into the menu entry
 * DeepLinkPresenter navigates to. If the conversion yields no broadcast or a blank id, the result
 * is the "404" page; otherwise the broadcast is relabelled with the link's id and opened in the
 * requested tab.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.main.menu.MenuItemData;
import com.dorvovex.tv.home.Broadcast;

class AssetDeepLinkMapper implements c.a.d.j<BroadcastContent, MenuItemData> {
    final String channelId;
    final String tabName;
    final DeepLinkPresenter presenter;

    AssetDeepLinkMapper(DeepLinkPresenter presenter, String channelId, String tabName) {
        this.presenter = presenter;
        this.channelId = channelId;
        this.tabName = tabName;
    }

    @Override
    public MenuItemData apply(BroadcastContent playerItem) {
        Broadcast broadcast = ItemMapper.fromEpisodeItem(playerItem);
        if (broadcast == null || StringUtils.isNullOrBlank(broadcast.getId())) {
            return new MenuItemData("404");
        }
        // The blank-id check above ran on the converted id. From here on the broadcast carries
        // channelId, which the presenter fills from the link's "I" value.
        broadcast.setId(channelId);
        broadcast.setKind(18);
        return new MenuItemData(tabName, broadcast);
    }
}
