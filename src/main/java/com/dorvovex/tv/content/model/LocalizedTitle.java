/*
 * A title in one language together with its identifier. The fields are package-private, so code in
 * this package can set them directly, bypassing the setters.
 */
package com.dorvovex.tv.content.model;

import java.io.Serializable;

public class LocalizedTitle implements Serializable {
    String identifier;
    String language;
    String title;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }
}
