/*
 * Age rating made of a rating string and a rating system, combined into one display string.
 */
package com.dorvovex.tv.content.model;

import java.io.Serializable;

public class AgeRating implements Serializable {
    private String rating;
    private String system;

    public String getDisplayRating() {
        // Drops the rating's last character and prefixes the rating system.
        final String value = rating.substring(0, rating.length() - 1);
        return getRatingSystem() + " " + value;
    }

    public String getRatingSystem() {
        if (system == null || system.isEmpty())
            return "FSK";
        return system;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
