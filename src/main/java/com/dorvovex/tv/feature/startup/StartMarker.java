package com.dorvovex.tv.feature.startup;

/**
 * Marker interface with no members.
 */
public interface StartMarker {
    //this is a marker interface
}
