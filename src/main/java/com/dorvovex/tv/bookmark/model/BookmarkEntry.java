/*
 * Holds one parsed bookmark entry. BookmarkEntryAdapter fills it through the setters, and callers
 * read it through the getters.
 */
package com.dorvovex.tv.bookmark.model;

public class BookmarkEntry {

    private String identifier;
    private String position;
    /**
     * Only the first element of the input's Items array. It stays null when that array is empty or
     * absent.
     */
    private String items;
    /**
     * The raw Timestamp number, not a parsed date.
     */
    private long timestamp;
    private double positionPercentage;
    /**
     * This field and domain hold codes that EnumMappers produces from the input strings.
     */
    private int type;
    private int domain;
    /**
     * BookmarkEntryAdapter never sets this, so parsed entries report false unless a caller uses
     * setCompleted.
     */
    private boolean completed;

    public int getDomain() {
        return domain;
    }

    public void setPositionPercentage(double positionPercentage) {
        this.positionPercentage = positionPercentage;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getItems() {
        return items;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public double getPositionPercentage() {
        return positionPercentage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public boolean isCompleted() {
        return completed;
    }
}
