/*
 * Holds the device-side values of a diagnostics report as strings, each paired with a key in its
 * c_2 annotation. The class has only setters, and ReportFields carries an instance as its
 * DeviceFields entry.
 */
package com.dorvovex.tv.diagnostics.model;

import b.d.c.a.c_2;

import java.io.Serializable;

public class ClientInfo implements Serializable {

    /**
     * Unlike every other field here, clientVersion has no initializer, so it stays null until
     * setClientVersion is called.
     */
    @c_2("ClientVersion")
    private String clientVersion;
    @c_2("DeviceManufacturer")
    private String deviceManufacturer = "";
    @c_2("DeviceModel")
    private String deviceModel = "";
    @c_2("NetworkType")
    private String networkType = "";
    @c_2("NetworkOperator")
    private String networkOperator = "";
    @c_2("isInContentArea")
    private String isInContentArea = "";
    @c_2("DRMActivated")
    private String dRMActivated = "";
    @c_2("VUID")
    private String vUID = "";
    @c_2("ConnectedSTBID")
    private String connectedSTBID = "";

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setConnectedSTBID(String connectedSTBID) {
        this.connectedSTBID = connectedSTBID;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setIsInContentArea(String isInContentArea) {
        this.isInContentArea = isInContentArea;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setDRMActivated(String dRMActivated) {
        this.dRMActivated = dRMActivated;
    }

    public void setVUID(String vUID) {
        this.vUID = vUID;
    }
}
