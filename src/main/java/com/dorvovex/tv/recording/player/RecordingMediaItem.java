/*
 * Supplies the stream of one recording to the shared playback code: the stream id is the broadcast
 * id, and the stream is fetched for the recording's channel over its padded time window.
 */
package com.dorvovex.tv.recording.player;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.playback.controls.StreamHandler;

public class RecordingMediaItem extends StreamHandler {

    private final RecordingListItem item;

    public RecordingMediaItem(StreamListener listener, RecordingListItem bucket, long initialOffset) {
        super(listener);
        item = bucket;
        // initialOffset goes into the inherited position field; RecordingPlayerFragment passes -1
        // when no "offset" argument was given.
        this.position = initialOffset;
    }

    @Override
    public k<StreamInfo> loadStream() {
        StreamProtocol streamProtocol = active ? StreamProtocol.DASH_LOW : StreamProtocol.DASH;
        // The window runs from start minus start padding to end plus end padding, so its length
        // equals RecordingPlayerFragment.getDuration(); DASH_LOW is requested while active is set.
        return ServiceLocator.contentService.fetchPageCached(item.getChannelId(), streamProtocol, item.getStartMillis() - item.getPaddingStartMillis(), item.getEndMillis() + item.getPaddingEndMillis(), 0);
    }

    @Override
    public k<StreamInfo> loadStreamFor(StreamProtocol protocol) {
        // The protocol argument is not read, so the choice still follows active.
        return loadStream();
    }

    @Override
    public String getStreamId() {
        return item.getBroadcastId();
    }
}
