/*
 * Holds the state of a signed-in or anonymous session: identifiers, signature, device, services,
 * lifetime and timestamp. It is built either empty and filled through setters or from a
 * LoginEntity, and as a Serializable it can be stored whole together with its DeviceInfo and
 * ServiceInfo objects.
 */
package com.dorvovex.tv.platform.model;

import com.dorvovex.tv.session2.LoginEntity;

import java.io.Serializable;
import java.util.List;

public class Session implements Serializable {

    public Session()
    {

    }

    /**
     * Copies only identifier and signature from the entity; every other field keeps its default of
     * null, zero or false until set.
     */
    public Session(LoginEntity loginEntity)
    {
        this.identifier = loginEntity.getIdentifier();
        this.signature = loginEntity.getSignature();
    }




    public DeviceInfo getDevice() {
        return this.device;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getProfileIdentifier() { return this.profileIdentifier; }

    public long getLifetimeMillis() { return this.lifetimeMillis; }

    /**
     * Returns the stored list itself; serializing the session requires that list and its
     * ServiceInfo entries to be serializable.
     */
    public List<ServiceInfo> getServices() {return this.services;}

    public String getSignature() {
        return this.signature;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * False unless setIsAnonymous(true) was called, which includes every session made from a
     * LoginEntity until it is set.
     */
    public boolean getIsAnonymous() {return this.isAnonymous; }

    public void setLifetimeMillis(long lifetimeMillis) { this.lifetimeMillis = lifetimeMillis; }
    public void setDevice(DeviceInfo device) {
        this.device = device;
    }
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
    public void setServices(List<ServiceInfo> services) {
        this.services = services;
    }
    public void setIsAnonymous(boolean isAnon) { this.isAnonymous = isAnon;}
    public void setTimestamp(long timestamp) { this.timestamp = timestamp;}
    public void setProfileIdentifier(String profileIdentifier) { this.profileIdentifier = profileIdentifier; }
    public void setSignature(String signature) {
        this.signature = signature;
    }

    private DeviceInfo device;
    private List<ServiceInfo> services;
    private String identifier;
    private String signature;
    private long lifetimeMillis;
    private boolean isAnonymous;
    private long timestamp;
    private String profileIdentifier;
}
