/*
 * Merges the results loaded for a program linked to a global series into one ProgramInfo. The
 * first schedule supplies the program's recording event. The second schedule, the localized title
 * map and the channel list build its series recording.
 */
package com.dorvovex.tv.feature.base.detail;

import java.util.List;
import java.util.Map;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.detail.ProgramInfo;

class DetailCombiner implements c.a.d.f_2<RecordingSchedule, RecordingSchedule, Map<String, LocalizedTitle>, List<Channel>, ProgramInfo> {

    final DetailRepository detail;
    final ProgramInfo item;

    DetailCombiner(DetailRepository detail, ProgramInfo item) {
        this.detail = detail;
        this.item = item;
    }

    @Override
    public ProgramInfo a(RecordingSchedule schedule, RecordingSchedule seriesSchedule, Map<String, LocalizedTitle> localizedTitleMap, List<Channel> channels) throws Exception {
        // The item given to the constructor is changed in place and returned, so the next step
        // receives that same instance.
        DetailRepository.bindFirstEpisodeFor(detail, schedule, item);
        item.setSeriesRecording(RecordingItemMapper2.buildSeriesItem(seriesSchedule, localizedTitleMap, channels));
        return item;
    }
}
