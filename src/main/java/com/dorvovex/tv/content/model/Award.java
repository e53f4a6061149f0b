/*
 * An award with category, festival, title and a long date; awards sort by date, earliest first.
 */
package com.dorvovex.tv.content.model;

import java.io.Serializable;

public class Award implements Serializable, Comparable<Award> {
    private String category;
    private long date;
    private String festival;
    private String title;

    public String getCategory() {
        return category;
    }

    public long getDate() {
        return date;
    }

    public String getFestival() {
        return festival;
    }

    @Override
    public int compareTo(final Award another) {
        // Long.compare avoids the overflow that subtracting and casting to int could cause; awards
        // with equal dates compare as 0 whatever their other fields hold.
        return Long.compare(date, another.getDate());
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
