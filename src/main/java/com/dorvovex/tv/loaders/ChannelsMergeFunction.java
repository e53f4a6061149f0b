/*
 * Combines a RecordingSchedule list with a freshness flag for RecordingListLoader. It first copies
 * the loader's sortMode into pendingSortMode, so that copy is in place before
 * deduplicateRecordings runs, and then returns whatever that method makes of the list and flag.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import io.reactivex.functions.BiFunction;
import java.util.List;

class ChannelsMergeFunction implements BiFunction<List<RecordingSchedule>, Boolean, List<RecordingSchedule>> {

    final RecordingListLoader loader;

    ChannelsMergeFunction(RecordingListLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<RecordingSchedule> apply(List<RecordingSchedule> recordingSchedules, Boolean isDataFresh) throws Exception {
        loader.pendingSortMode = loader.sortMode;
        return loader.deduplicateRecordings(recordingSchedules, isDataFresh);
    }
}
