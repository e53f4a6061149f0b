/*
 * Pairs device details (ClientInfo) with service details (ServiceFields); TechnicalCounters
 * carries the pair as Fingerprint.
 */
package com.dorvovex.tv.diagnostics.model;

import b.d.c.a.c_2;

import java.io.Serializable;

public class ReportFields implements Serializable {

    @c_2("DeviceFields")
    private ClientInfo deviceFields;
    /**
     * The field is named accountFields, but its c_2 key is ServiceFields; its setter,
     * setAccountFields, follows the field name.
     */
    @c_2("ServiceFields")
    private ServiceFields accountFields;

    public void setDeviceFields(ClientInfo deviceFields) {
        this.deviceFields = deviceFields;
    }

    public void setAccountFields(ServiceFields accountFields) {
        this.accountFields = accountFields;
    }
}
