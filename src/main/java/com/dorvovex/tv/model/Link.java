/*
 * Holds a url behind a getter; the class itself never assigns it, so new Link().getUrl() returns
 * null.
 */
package com.dorvovex.tv.model;

public class Link {

    private String url;

    public String getUrl() {
        return url;
    }
}
