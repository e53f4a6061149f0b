/*
 * Picks from a RecordingSchedule the event whose broadcast id equals channelId, which
 * DeepLinkPresenter fills from the link's "I" value, and opens it in the recordings tab; if none
 * matches, the result is the "404" page.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.feature.main.menu.MenuItemData;
import com.dorvovex.tv.home.Broadcast;

class RecordingDeepLinkMapper implements c.a.d.j<RecordingSchedule, MenuItemData> {
    final String channelId;
    final String tabName;
    final DeepLinkPresenter presenter;

    RecordingDeepLinkMapper(DeepLinkPresenter presenter, String channelId, String tabName) {
        this.presenter = presenter;
        this.channelId = channelId;
        this.tabName = tabName;
    }

    @Override
    public MenuItemData apply(RecordingSchedule recordingSchedule) {
        Broadcast broadcast = null;
        // The loop never breaks, so the last match wins: for broadcast ids a, b, a and channelId
        // a, the third event is used, and an empty list leads to "404".
        for (BroadcastEvent event : recordingSchedule.getEvents()) {
            if (event.getBroadcastId().equals(this.channelId)) {
                broadcast = ItemMapper.fromRecordingEntry(event);
            }
        }
        if(broadcast != null) {
            return new MenuItemData(tabName, broadcast);
        }
        else {
            return new MenuItemData("404");
        }
    }
}
