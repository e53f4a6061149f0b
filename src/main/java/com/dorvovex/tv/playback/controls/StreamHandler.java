/*
 * Caches a stream address per handler and either reuses it or asks a subclass to load a new one.
 * requestStreamUrl reports through onStreamUrl via StreamUrlObserver. loadOrReuseStream reports
 * through onStreamReady via StreamUrlDispatcher, which also records the address in StreamCache.
 * Both observers stamp lastUpdateMillis, store streamUrl and register their disposables for
 * dispose() to cancel, and failures reach onStreamReset.
 */
package com.dorvovex.tv.playback.controls;

import c.a.k;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.endofstream.ServerTimeOffset;

public abstract class StreamHandler {
    /**
     * Time of the last successful fetch; starting at 0 means the first request never reuses an
     * address.
     */
    private long lastUpdateMillis = 0;

    private static final String TAG = "com.dorvovex.tv.c.f.a.ja";
    private static final CharSequence HLS_SUFFIX = "m3u8";

    protected long position;
    protected boolean active;
    int quality;
    boolean live;

    final StreamListener listener;

    public DisposableList disposables = new DisposableList();
    String streamUrl;

    public StreamHandler(StreamListener streamListener) {
        this.listener = streamListener;
        // -1 is passed on as the position until setStreamParams sets one.
        position = -1;
        quality = 0;
        live = false;
    }

    /**
     * Matches "m3u8" anywhere in the address, not only at its end.
     */
    private boolean isHls(String url) {
        return !StringUtils.isNullOrBlank(url)
                && url.contains(HLS_SUFFIX);
    }

    public void setLastUpdateMillis(long streamCacheTime) {
        this.lastUpdateMillis = streamCacheTime;
    }

    public void setStreamParams(long playPosition, int selectedQuality, boolean itemIsLive) {
        this.position = playPosition;
        this.quality = selectedQuality;
        this.live = itemIsLive;
    }

    public void setStreamUrl(String url) {
        this.streamUrl = url;
    }

    public void setActive(boolean isActive) {
        this.active = isActive;
    }

    public void dispose() {
        Logger.log(TAG, "Dispose stream handler for id: " + getStreamId());
        disposables.disposeAll();
    }

    /**
     * Example: after a fetch at 1,000,000 ms, a call at 1,200,000 reuses the address because
     * 1,240,000 is later. A call at 1,240,000 or after fetches anew, resetting ServerTimeOffset
     * first.
     */
    protected void requestStreamUrl(StreamProtocol protocol) {
        // A cached url is reused for four minutes
        if (!StringUtils.isNullOrBlank(streamUrl)
                && lastUpdateMillis + 240000L > DateUtils.currentTimeMillis()) {

            Logger.log(TAG, "Reuse streaming url: " + streamUrl);
            listener.onStreamUrl(streamUrl);
        } else {
            Logger.log(TAG, "Request new streaming url");
            ServerTimeOffset.getInstance().reset();
            loadStreamFor(protocol)
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new StreamUrlObserver(this));
        }
    }

    public abstract k<StreamInfo> loadStreamFor(StreamProtocol protocol);

    public int getQuality() {
        return quality;
    }

    public abstract String getStreamId();

    public StreamListener getListener() {
        return listener;
    }

    /**
     * Clearing streamUrl forces the next load to fetch; the StreamCache label is cleared
     * alongside.
     */
    public void clearStreamUrl() {
        this.streamUrl = null;
        StreamCache.getInstance().setLabel(null);
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Base handlers never prefetch, so a reused address is always announced unless a subclass
     * overrides this.
     */
    protected boolean isPrefetchEnabled() {
        return false;
    }

    /**
     * Uses the same four-minute window as requestStreamUrl, but the result goes to onStreamReady
     * with the stored position, quality and live flag.
     */
    public void loadOrReuseStream() {
        // HLS urls are never reused
        if (!StringUtils.isNullOrBlank(streamUrl)
                && !isHls(streamUrl)
                && lastUpdateMillis + 240000L > DateUtils.currentTimeMillis()) {

            Logger.log(TAG, "Reuse streaming url: " + streamUrl);
            if(!isPrefetchEnabled()) {
                notifyStreamReady();
            }
        } else {
            Logger.log(TAG, "Request new streaming url");
            ServerTimeOffset.getInstance().reset();
            loadStream()
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new StreamUrlDispatcher(this));
        }
    }

    public void notifyStreamReady() {
        listener.onStreamReady(streamUrl, null, position, quality, live);
    }

    public abstract k<StreamInfo> loadStream();

    /**
     * The same timestamp is written to StreamCache through setPosition.
     */
    public void updateResultTime() {
        lastUpdateMillis = DateUtils.currentTimeMillis();
        StreamCache.getInstance().setPosition(lastUpdateMillis);
        Logger.log(TAG, "Update result millis: " + lastUpdateMillis);
    }

    public interface StreamListener {
        void onStreamReset();

        void onStreamUrl(String url);

        void onStreamReady(String streamUrl, String label, long currentPosition, int qualityGroup, boolean itemIsLive);
    }

}
