/*
 * Plain holder for one shape entry of a channel: the owning channel id, an identifier string and a
 * shape number. It also keeps separate encryption flags for the standard and OTT paths. Setters
 * fill it and getters read it back with no validation.
 */
package com.dorvovex.tv.model.channel;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ChannelShape implements Serializable {

    private int channelId;
    private String identifier;
    private boolean isEncrypted;
    private boolean isOTTEncrypted;
    private int shape;

    public String getIdentifier() {
        return identifier;
    }

    public int getShape() {
        return shape;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * Reads the OTT flag, which is stored apart from isEncrypted so the two paths can hold
     * different values.
     */
    public boolean isOttEncrypted() {
        return isOTTEncrypted;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setOttEncrypted(boolean ottEncrypted) {
        isOTTEncrypted = ottEncrypted;
    }

    public int getChannelId() {
        return channelId;
    }
}
