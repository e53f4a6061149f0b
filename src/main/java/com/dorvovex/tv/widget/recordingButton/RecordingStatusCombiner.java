/*
 * Combines a program's content detail with a channel map keyed by channel id into a ProgramInfo.
 * It copies that channel's replay start time onto the program.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.util.SparseArray;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.content.model.ContentDetail;

import io.reactivex.functions.BiFunction;

class RecordingStatusCombiner implements BiFunction<ContentDetail, SparseArray<Channel>, ProgramInfo> {

    final RecordingButtonLayout layout;

    RecordingStatusCombiner(RecordingButtonLayout layout) {
        this.layout = layout;
    }

    @Override
    public ProgramInfo apply(ContentDetail contentDetail, SparseArray<Channel> channelById) throws Exception {
        ProgramInfo program = ChannelMapper.fromProgram(contentDetail);
        // The program's channel id must be in the map. A missing entry returns null and the next
        // line throws, so no ProgramInfo is produced.
        final Channel channel = channelById.get(contentDetail.getChannelId());
        program.setReplayServiceStartTime(channel.getReplayStart());
        return program;
    }

}
