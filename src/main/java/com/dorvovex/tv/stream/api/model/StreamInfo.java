/*
 * Result of a stream request: a playback address and an encryption flag, filled by
 * StreamInfoAdapter. The annotation strings equal the keys that adapter matches.
 */
package com.dorvovex.tv.stream.api.model;

import b.d.c.a.c_2;

import java.io.Serializable;

public class StreamInfo implements Serializable {
    @c_2("Address")
    private String address;

    @c_2("IsEncrypted")
    private boolean encrypted;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }
}
