/*
 * A Serializable copy of every PlaybackTracker field except its activity reference. toSnapshot
 * fills it and fromSnapshot reads it back, so tracking state can be saved and restored. The
 * accessors do no checks.
 */
package com.dorvovex.tv.tracking.playback;

import java.io.Serializable;

public class PlaybackSnapshot implements Serializable {

    private String assetId;
    private String channelId;
    /**
     * The domain code. In PlaybackTracker, 1, 2 and 10 select which watch report is sent.
     */
    private int domain;
    /**
     * Milliseconds from DateUtils.currentTimeMillis. A value of 0 means no playback stretch is
     * currently open.
     */
    private long playbackStartTime;
    private long totalPlaybackTime;
    private long tuneTime;
    /**
     * -1 means unknown, 0 not live and 1 live. A snapshot whose state is never set keeps -1, so a
     * tracker restored from it treats its next live flag as the first one.
     */
    private int isLive = -1;
    private boolean skipReset;
    private boolean userInteraction;

    public String getAssetId() {
        return assetId;
    }

    public int getDomain() {
        return domain;
    }

    public int getLiveState() {
        return isLive;
    }

    public long getPlaybackStartTime() {
        return playbackStartTime;
    }

    public long getTotalPlaybackTime() {
        return totalPlaybackTime;
    }

    public long getTuneTime() {
        return tuneTime;
    }

    public boolean isSkipReset() {
        return skipReset;
    }

    public boolean isUserInteraction() {
        return userInteraction;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setPlaybackStartTime(long playbackStartTime) {
        this.playbackStartTime = playbackStartTime;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setSkipReset(boolean skipReset) {
        this.skipReset = skipReset;
    }

    public void setLiveState(int isLive) {
        this.isLive = isLive;
    }

    public void setTotalPlaybackTime(long totalPlaybackTime) {
        this.totalPlaybackTime = totalPlaybackTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setUserInteraction(boolean userInteraction) {
        this.userInteraction = userInteraction;
    }

    public void setTuneTime(long tuneTime) {
        this.tuneTime = tuneTime;
    }

    public String getChannelId() {
        return channelId;
    }
}
