/*
 * Pairs a version string with a list of changed channel ids, both stored and returned as given
 * with no checks or copying, so either may be null until its setter is called.
 */
package com.dorvovex.tv.changes.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a version together with the list of changed channel ids.
 */
public class ChannelChanges implements Serializable {

    private List<Integer> changedChannels;
    private String version;

    public List<Integer> getChangedChannels() {
        return changedChannels;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The list reference is kept as is, so later changes to the caller's list show up through
     * getChangedChannels.
     */
    public void setChangedChannels(List<Integer> changed_channels) {
        this.changedChannels = changed_channels;
    }
}
