/*
 * Holds one programme-guide entry for a channel: ids, title, image references, an availability
 * window in milliseconds, price, replay and time-shift settings and an optional recording. It can
 * be built empty and flagged as a dummy, or copied from any MediaContent, which takes over only
 * the id, title, channel id, window, poster id and image path. Identity in equals and hashCode
 * rests on the id alone, and isOutsideWindow combines a window check from PlaybackUtils with the
 * replay start time.
 */
package com.dorvovex.tv.session;

import com.dorvovex.tv.content.model.MediaContent;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.feature.recording.Recording;

import java.io.Serializable;

public class ChannelEntry implements MediaContent, Serializable {

    private String id;

    private String title;

    private String posterId;

    private String imageContentPath;

    private long startMillis;

    private long endMillis;

    private int channelId;

    private String currency;

    private double price;

    private String channelTitle;

    private int state;

    private boolean hasAdvertising;

    private boolean isChannelOTTEncrypted;

    private long timeShiftDuration;

    private long replayDuration;

    private long replayServiceStartTime;

    private long licensingEnd;

    private boolean isSeries;

    private Recording recording;

    private boolean isDummy;

    /**
     * An entry made with no arguments is flagged as a dummy; every other field keeps its Java
     * default, so the id stays null.
     */
    public ChannelEntry() {
        setDummy(true);
    }

    /**
     * The interface setters store into differently named fields (setCode into title, setName into
     * posterId, setDescription into imageContentPath), so each value read from the source comes
     * back unchanged from the matching getter. The copy is not marked as a dummy.
     */
    public ChannelEntry(MediaContent content) {
        this.setId(content.getId());
        this.setCode(content.getTitle());
        this.setChannelId(content.getChannelId());
        this.setAvailabilityStart(content.getStartMillis());
        this.setAvailabilityEnd(content.getEndMillis());
        this.setName(content.getPosterId());
        this.setDescription(content.getImageContentPath());
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public Recording getRecording() {
        return recording;
    }

    public long getReplayDuration() {
        return replayDuration;
    }

    public long getReplayServiceStartTime() {
        return replayServiceStartTime;
    }

    public int getState() {
        return state;
    }

    public long getTimeShiftDuration() {
        return timeShiftDuration;
    }

    public boolean hasAdvertising() {
        return hasAdvertising;
    }

    public boolean isChannelOTTEncrypted() {
        return isChannelOTTEncrypted;
    }

    public boolean isDummy() {
        return isDummy;
    }

    @Override
    public long getEndMillis() {
        return endMillis;
    }

    @Override
    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public void setAvailabilityEnd(long endTimeMillis) {
        this.endMillis = endTimeMillis;
    }

    public void setRecording(Recording recording) {
        this.recording = recording;
    }

    @Override
    public void setName(String name) {
        this.posterId = name;
    }

    /**
     * Returns true when PlaybackUtils reports the entry outside the given window. It also returns
     * true when the entry is replayable, even if the entry lies inside the window.
     */
    public boolean isOutsideWindow(long startTimeMillis, long endTimeMillis) {
        return !PlaybackUtils.isItemWithinWindow(this, startTimeMillis, endTimeMillis)
                || isReplayable();
    }

    @Override
    public void setAvailabilityStart(long startTimeMillis) {
        this.startMillis = startTimeMillis;
    }

    @Override
    public void setDescription(String description) {
        this.imageContentPath = description;
    }

    /**
     * An entry is replayable when a replay start time is set (above zero) and falls before the
     * entry start. For example, replay start 1000 with start 5000 gives true, while a replay start
     * of 0 or 6000 gives false.
     */
    private boolean isReplayable() {
        return (getReplayServiceStartTime() > 0 && (getReplayServiceStartTime() < getStartMillis()));
    }

    public void setChannelOTTEncrypted(boolean channelOTTEncrypted) {
        isChannelOTTEncrypted = channelOTTEncrypted;
    }

    public void setReplayDuration(long replayDuration) {
        this.replayDuration = replayDuration;
    }

    @Override
    public void setCode(String code) {
        this.title = code;
    }

    public void setDummy(boolean dummy) {
        isDummy = dummy;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setReplayServiceStartTime(long replayServiceStartTime) {
        this.replayServiceStartTime = replayServiceStartTime;
    }

    public void setHasAdvertising(boolean hasAdvertising) {
        this.hasAdvertising = hasAdvertising;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeShiftDuration(long timeShiftDuration) {
        this.timeShiftDuration = timeShiftDuration;
    }

    /**
     * Two entries are equal when their ids match, whatever their titles, times or states; the id
     * must be set on this entry before comparing.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChannelEntry)) {
            return false;
        }
        ChannelEntry that = (ChannelEntry) o;
        if (this.id.equals(that.id)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Matches equals, which also uses only the id.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getPosterId() {
        return posterId;
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    @Override
    public String getImageContentPath() {
        return imageContentPath;
    }

    @Override
    public long getStartMillis() {
        return startMillis;
    }

}
