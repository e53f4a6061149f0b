/*
 * Records a user action in string fields under dotted @c_2 keys such as "Tune.Timestamp", and
 * TrackingPayload carries it under Properties.
 */
package com.dorvovex.tv.tracking.model;

import b.d.c.a.c_2;

import java.io.Serializable;

/**
 * Setters cover the catalog domain and identifier, the search item, the tune timestamp and the
 * user action. No field has a getter, and timestamps are stored as strings.
 */
public class TrackingEvent implements Serializable {

    @c_2("Catalog.Domain")
    private String catalogDomain;

    @c_2("Catalog.Identifier")
    private String catalogIdentifier;

    @c_2("Search.Item")
    private String searchItem;

    @c_2("Item.Position")
    private String itemPosition;

    @c_2("Resume.Timestamp")
    private String resumeTimestamp;

    @c_2("Tune.Timestamp")
    private String tuneTimestamp;

    @c_2("User.Action")
    private String userAction;

    public void setCatalogDomain(String catalogDomain) {
        this.catalogDomain = catalogDomain;
    }

    public void setCatalogIdentifier(String catalogIdentifier) {
        this.catalogIdentifier = catalogIdentifier;
    }

    public void setSearchItem(String searchItem) {
        this.searchItem = searchItem;
    }

    public void setTuneTimestamp(String tuneTimestamp) {
        this.tuneTimestamp = tuneTimestamp;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

}
