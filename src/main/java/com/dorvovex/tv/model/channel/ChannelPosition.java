/*
 * Holds one placement of a channel: the channel id, a position number, and a start/end window in
 * milliseconds. Instances order by position number alone.
 */
package com.dorvovex.tv.model.channel;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ChannelPosition implements Comparable<ChannelPosition>, Serializable {

    private int channelId;
    private long endMillis;
    private Integer position;
    private long startMillis;

    public Integer getPosition() {
        return position;
    }

    @Override
    public int compareTo(final ChannelPosition o) {
        // Both positions are unboxed and subtracted, so 2 against 5 gives -3 and the first sorts
        // earlier.
        return getPosition() - o.getPosition();
    }

    public long getEndMillis() {
        return endMillis;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public int getChannelId() {
        return channelId;
    }

    public long getStartMillis() {
        return startMillis;
    }
}
