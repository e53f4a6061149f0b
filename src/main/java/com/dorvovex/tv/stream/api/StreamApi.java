/*
 * Declares the stream-request endpoints as annotated methods whose parameter annotations name the
 * placeholders of a URL template, each marked encoded = true. Every template starts with {baseUrl}
 * followed directly by a path prefix with no slash between them, so the base value must end with
 * '/'. The live, replay, NPVR, timeshift and VOD variants differ in their prefix and in which
 * segments they carry. Each stream method pairs its token with the name Authorization and yields
 * k<StreamInfo>, while fetchUrl takes a complete URL and yields k<String>.
 */
package com.dorvovex.tv.stream.api;

import c.a.k;

import com.dorvovex.tv.stream.api.model.StreamInfo;

import g.b.e_2;
import g.b.h;
import g.b.p;

interface StreamApi {

    /**
     * The segments in order are base, LiveTV, channel id, protocol, audio stream index and
     * signature. The parameter called applicationId fills the signature slot, and no time range is
     * sent.
     */
    @e_2("{baseUrl}LiveTV/{channelId}/{streamingProtocol}/{audioStreamIndex}/{signature}")
    k<StreamInfo> getLiveStream(
            @p(value = "baseUrl", encoded = true) String baseUrl,
            @p(value = "channelId", encoded = true) int channelId,
            @p(value = "streamingProtocol", encoded = true) String streamProtocol,
            @p(value = "audioStreamIndex", encoded = true) String audioStreamIndex,
            @p(value = "signature", encoded = true) String applicationId,
            @h("Authorization") String token);

    /**
     * ReplayTV adds start and end segments between the protocol and the audio index; StreamClient
     * supplies both as 14-digit GMT strings.
     */
    @e_2("{baseUrl}ReplayTV/{channelId}/{streamingProtocol}/{start}/{end}/{audioStreamIndex}/{signature}")
    k<StreamInfo> getReplayStream(
            @p(value = "baseUrl", encoded = true) String baseUrl,
            @p(value = "channelId", encoded = true) int channelId,
            @p(value = "streamingProtocol", encoded = true) String streamProtocol,
            @p(value = "start", encoded = true) String start,
            @p(value = "end", encoded = true) String end,
            @p(value = "audioStreamIndex", encoded = true) String audioStreamIndex,
            @p(value = "signature", encoded = true) String applicationId,
            @h("Authorization") String token);


    /**
     * The whole address is one placeholder, so any absolute URL can be requested. A User-Agent
     * value goes with it in place of an Authorization token.
     */
    @e_2("{url}")
    k<String> fetchUrl(
            @p(value = "url", encoded = true) String url,
            @h("User-Agent") String userAgent);

    /**
     * VOD requests are keyed by an asset identifier and a content-role string rather than a
     * channel number. They have no audio index or time segments, and the prefix is lowercase vod.
     */
    @e_2("{baseUrl}vod/{assetIdentifier}/{contentRole}/{streamingProtocol}/{signature}")
    k<StreamInfo> getVodStream(
            @p(value = "baseUrl", encoded = true) String baseUrl,
            @p(value = "assetIdentifier", encoded = true) String assetIdentifier,
            @p(value = "contentRole", encoded = true) String contentRole,
            @p(value = "streamingProtocol", encoded = true) String streamProtocol,
            @p(value = "signature", encoded = true) String applicationId,
            @h("Authorization") String token);


    /**
     * Same segment layout as the replay template, under the NPVR prefix.
     */
    @e_2("{baseUrl}NPVR/{channelId}/{streamingProtocol}/{start}/{end}/{audioStreamIndex}/{signature}")
    k<StreamInfo> getNpvrStream(
            @p(value = "baseUrl", encoded = true) String baseUrl,
            @p(value = "channelId", encoded = true) int channelId,
            @p(value = "streamingProtocol", encoded = true) String streamProtocol,
            @p(value = "start", encoded = true) String start,
            @p(value = "end", encoded = true) String end,
            @p(value = "audioStreamIndex", encoded = true) String audioStreamIndex,
            @p(value = "signature", encoded = true) String applicationId,
            @h("Authorization") String token);

    /**
     * Same layout again under Timeshift. Only the prefix tells the three time-window requests
     * apart, so start must come before end in every call.
     */
    @e_2("{baseUrl}Timeshift/{channelId}/{streamingProtocol}/{start}/{end}/{audioStreamIndex}/{signature}")
    k<StreamInfo> getTimeshiftStream(
            @p(value = "baseUrl", encoded = true) String baseUrl,
            @p(value = "channelId", encoded = true) int channelId,
            @p(value = "streamingProtocol", encoded = true) String streamProtocol,
            @p(value = "start", encoded = true) String start,
            @p(value = "end", encoded = true) String end,
            @p(value = "audioStreamIndex", encoded = true) String audioStreamIndex,
            @p(value = "signature", encoded = true) String applicationId,
            @h("Authorization") String token);
}
