/*
 * Middle layer of a diagnostics report, holding a device ID, a ReportFields fingerprint and a
 * MobileWebErrorBatch under Data. DiagnosticsRequest wraps it, and DiagnosticsRepositoryImpl sends
 * it.
 */
package com.dorvovex.tv.diagnostics.model;

import b.d.c.a.c_2;

import java.io.Serializable;

public class TechnicalCounters implements Serializable {

    @c_2("DeviceID")
    private String deviceID;
    @c_2("Fingerprint")
    private ReportFields fingerprint;
    @c_2("Data")
    private MobileWebErrorBatch data;

    public void setData(MobileWebErrorBatch data) {
        this.data = data;
    }

    public void setFingerprint(ReportFields fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
