/*
 * Streaming protocols, each mapped to the exact path string StreamClient sends. toString returns
 * that string, so wire values differ from constant names: DASH sends dash_cas, and MP4_1 stays
 * uppercase.
 */
package com.dorvovex.tv.stream.api.model;

public enum StreamProtocol {
    HLS("hls"),
    HLS_WEB("hls_web"),
    DASH("dash_cas"),
    DASH_LOW("dash_loq_cas"),
    DASH_OFFLINE_HIQ("dash_offline_hiq_cas"),
    DASH_OFFLINE_LOQ("dash_offline_loq_cas"),
    DASH_JITP("dash_jitp_cas"),
    DASH_JITP_LOQ("dash_jitp_loq_cas"),
    PIFF("piff"),
    PIFF_JITP_OFFLINE("piff_jitp_offline"),
    MP4_1("MP4_1"),
    MP4_2("MP4_2");

    private final String name;

    StreamProtocol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
