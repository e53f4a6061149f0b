/*
 * Broadcast node: a ContentDetail that also carries the broadcast items parsed from it and the ids
 * of those broadcasts.
 */
package com.dorvovex.tv.broadcast.model;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

public class BroadcastContent extends ContentDetail {
    private List<ContentItem> broadcastList;
    private List<String> relatedBrodcastId;

    public List<ContentItem> getBroadcasts() {
        // When no list is set, each call returns a new empty list, so anything added to it is
        // lost; setBroadcasts must come first.
        return null == broadcastList ? new ArrayList<ContentItem>() : broadcastList;
    }

    public List<String> getRelatedBroadcastIds() {
        // Unlike getBroadcasts, this returns null until setRelatedBroadcastIds has been called.
        return relatedBrodcastId;
    }

    public void setBroadcasts(final List<ContentItem> broadcastList) {
        this.broadcastList = broadcastList;
    }

    public void setRelatedBroadcastIds(final List<String> relations) {
        relatedBrodcastId = relations;
    }
}
