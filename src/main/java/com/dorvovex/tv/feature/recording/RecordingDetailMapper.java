/*
 * Passes each ProgramInfo, together with the channel captured at construction, to
 * RecordingRepository.refreshRecordingDetails and returns its result.
 * RecordingRepository.refreshRecording chains this step after the event update.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.detail.ProgramInfo;

final class RecordingDetailMapper implements c.a.d.j<ProgramInfo, c.a.n<ProgramInfo>> {

    final Channel recordingSource;

    RecordingDetailMapper(Channel recordingSource) {
        this.recordingSource = recordingSource;
    }

    @Override
    public c.a.n<ProgramInfo> apply(ProgramInfo info) throws Exception {
        return RecordingRepository.refreshRecordingDetails(info, recordingSource);
    }

}
