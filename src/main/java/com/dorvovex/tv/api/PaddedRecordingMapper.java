/*
 * Function applied to loaded Settings that derives padding from them and hands everything to
 * RecordingManager.recordWithPadding.
 */
package com.dorvovex.tv.api;

import c.a.n;
import com.dorvovex.tv.model.settings.Settings;
import io.reactivex.functions.Function;

class PaddedRecordingMapper implements Function<Settings, n<Object>> {

    final RecordingManager recordingManager;
    final String recordingId;
    final String channelId;
    final boolean reserveTimeGaps;

    PaddedRecordingMapper(RecordingManager recordingManager, String recordingId, String channelId, boolean reserveTimeGaps) {
        this.recordingManager = recordingManager;
        this.recordingId = recordingId;
        this.channelId = channelId;
        this.reserveTimeGaps = reserveTimeGaps;
    }

    @Override
    public n<Object> apply(Settings settings) throws Exception {
        // Start padding defaults to 120 s and end padding to 600 s when settings is null or
        // unparsable; for example, RecordingPaddingStart "300" becomes 300000 ms before
        // formatting. Both are computed even when reserveTimeGaps is false, and recordWithPadding
        // then ignores them.
        return recordingManager.recordWithPadding(recordingId, channelId, reserveTimeGaps, RecordingManager.access$300(recordingManager, settings), RecordingManager.access$500(recordingManager, settings));
    }
}
