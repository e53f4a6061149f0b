/*
 * Maps settings to the recording manager's removeRecordings call for one channel. It passes the
 * force flag plus two values the manager derives from the same settings.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.model.settings.Settings;

class ResultMapper implements c.a.d.j<Settings, c.a.n<Object>> {

    final RecordingManager manager;
    final String channelId;
    final boolean forceRefresh;

    ResultMapper(RecordingManager manager, String channelId, boolean forceRefresh) {
        this.manager = manager;
        this.channelId = channelId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public c.a.n<Object> apply(Settings settings) throws Exception {
        return manager.removeRecordings(channelId, forceRefresh, RecordingManager.access$300(manager, settings), RecordingManager.access$500(manager, settings));
    }
}
