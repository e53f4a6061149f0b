/*
 * Builds a ProgramInfo from the stored content and fills it from a pair of the type TitleJoiner
 * produces. The pair's a_5 string becomes the genre, and its channel supplies the channel title
 * and replay start time. When the source is itself a ProgramInfo, its state and watched flag are
 * copied onto the new item. The result is whatever RecordingRepository.refreshRecording returns
 * for the item and the channel.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.content.model.DetailedContent;
import com.dorvovex.tv.model.channel.Channel;

final class RecordingItemMapper implements c.a.d.j<a.b.h.i.l<String, Channel>, c.a.n<ProgramInfo>> {

    final DetailedContent source;

    RecordingItemMapper(DetailedContent source) {
        this.source = source;
    }

    @Override
    public c.a.n<ProgramInfo> apply(a.b.h.i.l<String, Channel> pair) throws Exception {
        ProgramInfo item = ChannelMapper.fromProgram(source);
        item.setGenre(pair.a_5);
        item.setChannelTitle(pair.b.getTitle());
        item.setReplayServiceStartTime(pair.b.getReplayStart());

        if (source instanceof ProgramInfo) {
            item.setState(((ProgramInfo) source).getState());
            item.setWatched(((ProgramInfo) source).isWatched());
        }

        return RecordingRepository.refreshRecording(item, pair.b);
    }
}
