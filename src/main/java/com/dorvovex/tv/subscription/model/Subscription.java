/*
 * Holds the parsed subscription: identifiers, languages, bandwidth, activation time, package
 * lists, feature flags, devices and advertisement settings. SubscriptionAdapter fills it through
 * the setters. Most getters return the stored reference as it is, so list fields can be null if
 * never set. The SVod package id list is the exception, because its getter creates an empty list
 * on demand.
 */
package com.dorvovex.tv.subscription.model;

import com.google.gson.annotations.SerializedName;
import com.dorvovex.tv.platform.model.Advertisement;
import com.dorvovex.tv.util.Language;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Subscription implements Serializable {
    /**
     * These SerializedName values are used only when Gson handles this class through reflection;
     * they differ from the keys SubscriptionAdapter reads, such as "Identifier" for id.
     */
    @SerializedName("activationTimestamp")
    private long activationTimestamp;
    @SerializedName("advertisement")
    private Advertisement advertisement;
    @SerializedName("bandwidth")
    private int bandwidth;
    @SerializedName("contractLanguage")
    private String contractLanguage;
    /**
     * Null until setDeviceList runs; getDeviceList returns that same list or null.
     */
    @SerializedName("deviceList")
    private List<Device> deviceList;
    /**
     * displayLanguage and language hold Language values produced by Language.findByName.
     */
    @SerializedName("displayLanguage")
    private Language displayLanguage;
    @SerializedName("features")
    private Features features;
    @SerializedName("id")
    private String id;
    @SerializedName("language")
    private Language language;
    /**
     * Null until setPackageList runs; getPackageList does not create a default list.
     */
    @SerializedName("packageList")
    private List<MediaPackage> packageList;
    @SerializedName("subscriptionType")
    private String subscriptionType;
    @SerializedName("sVodPackageIdList")
    private List<String> sVodPackageIdList;

    public Advertisement getAdvertisement() {
        return this.advertisement;
    }

    public String getContractLanguage() {
        return this.contractLanguage;
    }

    public List<Device> getDeviceList() {
        return this.deviceList;
    }

    public Features getFeatures() {
        return this.features;
    }

    public List<MediaPackage> getPackageList() {
        return this.packageList;
    }

    public String getSubscriptionType() {
        return this.subscriptionType;
    }

    public List<String> getSVodPackageIdList() {
        // Creates and stores an empty list on first access when none was set, so callers never get
        // null, and items they add stay in this Subscription.
        if (this.sVodPackageIdList == null)
            this.sVodPackageIdList = new ArrayList<>();
        return this.sVodPackageIdList;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setActivationTimestamp(long activationTimestamp) {
        this.activationTimestamp = activationTimestamp;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

    public void setDisplayLanguage(Language displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public void setContractLanguage(String contractLanguage) {
        this.contractLanguage = contractLanguage;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageList(List<MediaPackage> packageList) {
        this.packageList = packageList;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setSVodPackageIdList(List<String> sVodPackageIdList) {
        // Accepts null as well; the next getSVodPackageIdList call then replaces it with a new
        // empty list.
        this.sVodPackageIdList = sVodPackageIdList;
    }

    public String getId() {
        return this.id;
    }
}
