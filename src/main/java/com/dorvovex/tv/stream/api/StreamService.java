/*
 * Contract for requesting stream descriptors and ad markup, implemented by StreamClient. Live
 * requests take a channel and an audio index. Replay, NPVR and timeshift requests add a start/end
 * window in epoch milliseconds. VOD requests take an asset identifier and a content role, and
 * fetchAdMarkup takes raw targeting strings and yields the response body as a string.
 */
package com.dorvovex.tv.stream.api;

import c.a.k;

import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;

public interface StreamService {

    k<StreamInfo> requestLiveStream(int channelId, StreamProtocol protocol, int audioStreamIndex, String token);

    k<StreamInfo> requestReplayStream(int channelId, StreamProtocol protocol, long start, long end, int audioStreamIndex, String token);

    k<StreamInfo> requestVodStream(String assetIdentifier, ContentRole role, StreamProtocol protocol, String token);

    k<String> fetchAdMarkup(String buildId, String bitrate, String kvp1,
                            String kvp2, String kvp3, String appName, String appBundle,
                            String advId, String ua);

    k<StreamInfo> requestNpvrStream(int channelId, StreamProtocol protocol, long start, long end, int audioStreamIndex, String token);

    k<StreamInfo> requestTimeshiftStream(int channelId, StreamProtocol protocol, long start, long end, int audioStreamIndex, String token);
}
