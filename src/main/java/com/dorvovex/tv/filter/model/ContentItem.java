/*
 * Extends Section with the data a content listing needs: title, channel, image, timing values,
 * ordering numbers, and watched, locked and downloaded flags, each read and written through plain
 * accessors. It overrides Section's badge accessors so that the badge is kept in a field of its
 * own.
 */
package com.dorvovex.tv.filter.model;

import com.dorvovex.tv.layout.api.model.Section;

public class ContentItem extends Section {

    /**
     * No field has an initializer, so flags start false, numbers start at 0 and strings start null
     * until they are set.
     */
    private long lastWatched;
    private boolean locked;
    private long expiryTime;
    private long startTime;
    /**
     * durationMinutes is an int while the time fields are longs, and no conversion between them
     * happens in this class.
     */
    private int durationMinutes;
    private String subtitle2;
    private int position2;
    private int sortOrder;
    private String imageUrl2;
    private String channelName;
    private String title;
    private boolean downloaded;

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getLastWatched() {
        return lastWatched;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public int getPosition2() {
        return position2;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setLastWatched(long lastWatched) {
        this.lastWatched = lastWatched;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    /**
     * This override does not call super, so the badge goes only into subtitle2, and Section's own
     * setBadge is bypassed for ContentItem instances.
     */
    @Override
    public void setBadge(String badge) {
        this.subtitle2 = badge;
    }

    /**
     * Returns subtitle2, so it reflects only values set through this class's setBadge.
     */
    @Override
    public String getBadge() {
        return subtitle2;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
