/*
 * Describes one service of a session: its name, advertisement settings, feature list, deployment
 * path, billing flag and settings, kept in a Session's service list.
 */
package com.dorvovex.tv.platform.model;

import java.io.Serializable;
import java.util.List;

public class ServiceInfo implements Serializable {

    private String name;
    private Advertisement advertisement;
    private List<String> features;
    private String deploymentPath;
    private boolean notBillable;
    private ServiceSettings settings;

    public Advertisement getAdvertisement() {
        return this.advertisement;
    }

    /**
     * Returns the stored list itself, so changes by the caller show up here; Java serialization of
     * this object needs that list to be serializable.
     */
    public List<String> getFeatures() {
        return this.features;
    }

    public boolean getNotBillable() {
        return this.notBillable;
    }

    public ServiceSettings getSettings() {
        return this.settings;
    }

    public void setAdvertisement(Advertisement advertisement) { this.advertisement = advertisement; }
    public void setDeploymentPath(String deploymentPath) { this.deploymentPath = deploymentPath; }
    public void setFeatures(List<String> features) { this.features = features; }
    public void setNotBillable(boolean notBillable) { this.notBillable = notBillable; }
    public void setName(String name) { this.name = name; }


}
