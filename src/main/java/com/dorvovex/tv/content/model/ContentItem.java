/*
 * Base content record holding id, title, channel, poster and image paths, times, and availability
 * and price data. Parsers fill it through TextListener and AvailabilityListener setters, several
 * of which write fields with other names; MediaContent exposes the read side. Equality and hashing
 * rest on id alone.
 */
package com.dorvovex.tv.content.model;

import com.dorvovex.tv.data.api.model.AvailabilityListener;
import com.dorvovex.tv.data.api.model.TextListener;

import java.io.Serializable;

public class ContentItem implements MediaContent, TextListener, AvailabilityListener, Serializable {
    private long endMillis;
    private String title;
    private String imageContentPath;
    private long startMillis;
    private String id;
    private int channelId;
    private String availabilityEnd;
    private String availabilityStart;
    private String currency;
    private String duration;
    private String language;
    private String posterId;
    /**
     * Stays 0 until a LicensingEnd is parsed; price likewise starts at 0.
     */
    private long licensingEnd = 0l;
    private double price = 0;

    @Override
    public String getPosterId(){return posterId;}
    public String getAvailabilityEnd() {
        return availabilityEnd;
    }

    public String getAvailabilityStart() {
        return availabilityStart;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDuration() {
        return duration;
    }

    public long getLicensingEnd() {
        return licensingEnd;
    }

    public double getPrice() {
        return price;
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
    public void setAvailabilityEnd(long availabilityEnd) {
        // This long overload sets endMillis for getEndMillis; the String overload below sets
        // availabilityEnd, so the two values are independent.
        this.endMillis = availabilityEnd;
    }

    @Override
    public void setName(String id) {
        // The name argument is stored as posterId.
        this.posterId = id;
    }

    @Override
    public void setAvailabilityStart(long availabilityStart) {
        this.startMillis = availabilityStart;
    }

    @Override
    public void setDescription(String imageContentPath) {
        // Stores the value as imageContentPath; ContentDetail's getDescription reads a different
        // field.
        this.imageContentPath = imageContentPath;
    }

    @Override
    public void setCode(String title) {
        // The only setter for title.
        this.title = title;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setLicensingEnd(long licensingEnd) {
        this.licensingEnd = licensingEnd;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ContentItem))
            return false;
        final ContentItem tmp = (ContentItem) obj;
        // Ignores every field but id, so two items with the same id and different prices are
        // equal; this item's id must be non-null or the call throws NullPointerException.
        if (id.equals(tmp.id))
            return true;
        return false;
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public int hashCode() {
        // Hashes only id to match equals, so an item works as a hash key while its id is set and
        // unchanged.
        return id.hashCode();
    }

    public void setAvailabilityEnd(String availabilityEnd) {
        this.availabilityEnd = availabilityEnd;
    }

    public void setAvailabilityStart(String availabilityStart) {
        this.availabilityStart = availabilityStart;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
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
