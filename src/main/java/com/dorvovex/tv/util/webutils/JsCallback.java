/*
 * Actions the page bridge can request, on top of the channel actions.
 */
package com.dorvovex.tv.util.webutils;

import com.dorvovex.tv.feature.base.launch.ChannelActions;

public interface JsCallback extends ChannelActions {

    void reload();

    void openUrl(String identifier);

    void handleAction(String assetType, String identifier, String sectionType);
}
