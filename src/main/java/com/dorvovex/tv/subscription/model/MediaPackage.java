/*
 * Holds one package entry as read by MediaPackageAdapter: five strings, plus a start time kept as
 * a long.
 */
package com.dorvovex.tv.subscription.model;

public class MediaPackage {
    private String identifier;
    private String title;
    private String description;
    /**
     * Milliseconds from JsonUtils.readDateMillis for the "Start" key; it stays 0 if that key is
     * absent.
     */
    private long start;
    private String name;
    /**
     * Filled from the JSON "Type" key.
     */
    private String type;

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
