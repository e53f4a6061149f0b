/*
 * Carries the detail fields of one ErrorEvent: content identifiers, player and request URIs, the
 * error message, the incident count and time, the streaming profile and the navigation path. All
 * are strings keyed by c_2 annotations, and ErrorEvent holds the object under Properties.
 */
package com.dorvovex.tv.diagnostics.model;

import b.d.c.a.c_2;

import java.io.Serializable;

public class EventProperties implements Serializable {

    /**
     * Each field starts as an empty string, so a property left unset reads as "" instead of null.
     */
    @c_2("AssetId")
    private String assetId = "";
    @c_2("BroadcastId")
    private String broadcastId = "";
    @c_2("ChannelId")
    private String channelId = "";
    /**
     * The player URI and the request URI are kept under separate keys, so the two can be reported
     * apart.
     */
    @c_2("DevicePlayerCurrentUri")
    private String devicePlayerCurrentUri = "";
    @c_2("ErrorMessage")
    private String errorMessage = "";
    /**
     * The incident count is kept as a string, so callers convert the number themselves; for
     * example, a count of 3 is passed as "3".
     */
    @c_2("IncidentCount")
    private String incidentCount = "";
    @c_2("LastIncidentTime")
    private String lastIncidentTime = "";
    @c_2("Name")
    private String name = "";
    @c_2("StreamingCurrentProfile")
    private String streamingCurrentProfile = "";
    @c_2("NavigationPath")
    private String navigationPath = "";
    @c_2("RequestCurrentUri")
    private String requestCurrentUri = "";

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDevicePlayerCurrentUri(String devicePlayerCurrentUri) {
        this.devicePlayerCurrentUri = devicePlayerCurrentUri;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIncidentCount(String incidentCount) {
        this.incidentCount = incidentCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigationPath(String navigationPath) {
        this.navigationPath = navigationPath;
    }

    public void setRequestCurrentUri(String requestCurrentUri) {
        this.requestCurrentUri = requestCurrentUri;
    }

    public void setStreamingCurrentProfile(String streamingCurrentProfile) {
        this.streamingCurrentProfile = streamingCurrentProfile;
    }
}
