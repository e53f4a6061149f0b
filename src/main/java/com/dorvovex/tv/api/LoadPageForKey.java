/*
 * Builds, from Settings, the call to removeRecordingWithPadding on the RecordingManager. key and
 * forceRefresh are passed through, the access$300 result for the settings goes in third and the
 * access$500 result fourth. The returned n<Object> is what apply yields.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.n;
import com.dorvovex.tv.model.settings.Settings;

class LoadPageForKey implements j<Settings, n<Object>> {
    final boolean forceRefresh;
    final String key;
    final RecordingManager repository;

    LoadPageForKey(RecordingManager repository, String key, boolean forceRefresh) {
        this.repository = repository;
        this.key = key;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public n<Object> apply(Settings settings) throws Exception {
        String computePaddingStart = RecordingManager.access$300(this.repository, settings);
        RecordingManager recordingManager = this.repository;
        return recordingManager.removeRecordingWithPadding(this.key, this.forceRefresh, computePaddingStart, RecordingManager.access$500(recordingManager, settings));
    }
}
