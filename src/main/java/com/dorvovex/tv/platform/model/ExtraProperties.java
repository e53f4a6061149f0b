/*
 * Holds three optional strings, p1, p2 and p4, as a Serializable value attached to an
 * Advertisement; each stays null until its setter runs.
 */
package com.dorvovex.tv.platform.model;

import java.io.Serializable;

public class ExtraProperties implements Serializable {

    private String p1;
    private String p2;
    private String p4;

    public String getP1() {
        return this.p1;
    }
    public String getP2() {
        return this.p2;
    }
    public String getP4() {
        return this.p4;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }
    public void setP2(String p2) {
        this.p2 = p2;
    }
    public void setP4(String p4) {
        this.p4 = p4;
    }
}
