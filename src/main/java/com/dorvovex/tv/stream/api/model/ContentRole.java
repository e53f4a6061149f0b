/*
 * Content roles for VOD requests, each carrying the lowercase string that StreamClient puts into
 * the URL.
 */
package com.dorvovex.tv.stream.api.model;

public enum ContentRole {

    FEATURE("feature"),
    TRAILER("trailer");

    private final String name;

    ContentRole(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
