/*
 * Implements StreamService by turning typed arguments into the strings that StreamApi's templates
 * expect, then delegating to StreamApi. Each stream request reads the streaming base URL from the
 * config at call time and renders protocol and role through their toString wire names. Times are
 * converted with DateUtils.formatDateTime, and the fixed value "69" is placed in the signature
 * slot. fetchAdMarkup works apart from these: it builds a complete ad-request URL itself and
 * passes it to fetchUrl.
 */
package com.dorvovex.tv.stream.api;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StreamClient implements StreamService {
    /**
     * The config is read on every request rather than cached, so the next call picks up a changed
     * streaming URL.
     */
    private final AppConfig config;

    private final StreamApi api;

    public StreamClient(AppConfig config) {
        this.config = config;
        // The StreamApi implementation comes from ApiClient.getInstance() once, here, and every
        // method below reuses it.
        api = ApiClient.getInstance().getRetrofit().a(StreamApi.class);
    }

    @Override
    public k<StreamInfo> requestLiveStream(int channelId, StreamProtocol protocol, int audioStreamIndex, String token) {
        // Example: channel 12, HLS and audio index 1 give the segments LiveTV/12/hls/1/69 after
        // the base URL.
        return api.getLiveStream(
                config.getEndpointConfig().getStreamingUrl(),
                channelId,
                protocol.toString(),
                String.valueOf(audioStreamIndex),
                "69",
                token);
    }

    @Override
    public k<StreamInfo> requestReplayStream(int channelId, StreamProtocol protocol, long start, long end, int audioStreamIndex, String token) {
        // start and end are epoch milliseconds formatted in GMT as yyyyMMddHHmmss, so each becomes
        // a 14-digit segment.
        return api.getReplayStream(
                config.getEndpointConfig().getStreamingUrl(),
                channelId,
                protocol.toString(),
                DateUtils.formatDateTime(start),
                DateUtils.formatDateTime(end),
                String.valueOf(audioStreamIndex),
                "69",
                token);
    }

    @Override
    public k<StreamInfo> requestVodStream(String assetIdentifier, ContentRole role, StreamProtocol protocol, String token) {
        // Role and protocol go out as their wire names, e.g. FEATURE with DASH becomes
        // feature/dash_cas.
        return api.getVodStream(
                config.getEndpointConfig().getStreamingUrl(),
                assetIdentifier,
                role.toString(),
                protocol.toString(),
                "69",
                token
        );
    }

    @Override
    public k<String> fetchAdMarkup(String buildId, String bitrate, String kvp1, String kvp2, String kvp3, String appName, String appBundle, String advId, String ua) {
        String url;
        try {
            // Each value is URL-encoded as UTF-8 before substitution, so characters such as ';',
            // '=' and spaces cannot break the query; a space becomes '+'. Every argument must be
            // non-null, because URLEncoder.encode cannot encode null. A system property can
            // replace the host prefix.
            url = (System.getProperty("dorvovex.backend", "https://adserver.adtech.de") + "/advideo/3.0/NETWORK_ID/{BUILD_ID}/0//?cc=2;vidAS=pre_roll;vidBR={BITRATE};vidRT=VAST;vidRTV=3.0;kvp1={KVP1};kvp2={KVP2};kvp3={KVP3};kvappn={APP_NAME};appbundle={APP_BUNDLE};appguid={ADV_ID};kvappua={UA}")
                    .replace("{BUILD_ID}", URLEncoder.encode(buildId, "utf-8")).replace("{BITRATE}", URLEncoder.encode(bitrate, "utf-8"))
                    .replace("{KVP1}", URLEncoder.encode(kvp1, "utf-8")).replace("{KVP2}", URLEncoder.encode(kvp2, "utf-8")).replace("{KVP3}", URLEncoder.encode(kvp3, "utf-8"))
                    .replace("{APP_NAME}", URLEncoder.encode(appName, "utf-8")).replace("{APP_BUNDLE}", URLEncoder.encode(appBundle, "utf-8")).replace("{ADV_ID}", URLEncoder.encode(advId, "utf-8"))
                    .replace("{UA}", URLEncoder.encode(ua, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // An encoding failure returns early through k.b(e), and no request is issued.
            return k.b(e);
        }
        // ua is used twice: encoded inside the URL and unencoded as the User-Agent value.
        return api.fetchUrl(url, ua);
    }

    @Override
    public k<StreamInfo> requestNpvrStream(int channelId, StreamProtocol protocol, long start, long end, int audioStreamIndex, String token) {
        // Arguments are handled the same way as in requestReplayStream; only the NPVR endpoint
        // differs.
        return api.getNpvrStream(
                config.getEndpointConfig().getStreamingUrl(),
                channelId,
                protocol.toString(),
                DateUtils.formatDateTime(start),
                DateUtils.formatDateTime(end),
                String.valueOf(audioStreamIndex),
                "69",
                token);
    }

    @Override
    public k<StreamInfo> requestTimeshiftStream(int channelId, StreamProtocol protocol, long start, long end, int audioStreamIndex, String token) {
        // Arguments are handled the same way as in requestReplayStream; only the Timeshift
        // endpoint differs.
        return api.getTimeshiftStream(
                config.getEndpointConfig().getStreamingUrl(),
                channelId,
                protocol.toString(),
                DateUtils.formatDateTime(start),
                DateUtils.formatDateTime(end),
                String.valueOf(audioStreamIndex),
                "69",
                token);
    }

}
