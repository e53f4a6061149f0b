/*
 * Holds the service-level values of a report as strings that default to empty: an identifier, a
 * base package and an STB device count.
 */
package com.dorvovex.tv.diagnostics.model;

import b.d.c.a.c_2;

import java.io.Serializable;

public class ServiceFields implements Serializable {

    @c_2("ServiceIdentifier")
    private String serviceIdentifier = "";
    @c_2("BasePackage")
    private String basePackage = "";
    /**
     * The count is a string, so a count of 2 is set as "2".
     */
    @c_2("STBDeviceCount")
    private String sTBDeviceCount = "";

    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }

    public void setServiceIdentifier(String serviceIdentifier) {
        this.serviceIdentifier = serviceIdentifier;
    }

    public void setSTBDeviceCount(String sTBDeviceCount) {
        this.sTBDeviceCount = sTBDeviceCount;
    }
}
