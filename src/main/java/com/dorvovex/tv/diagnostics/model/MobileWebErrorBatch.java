/*
 * Wraps a list of ErrorEvent objects under the MobileWebErrors key; TechnicalCounters carries the
 * batch as Data.
 */
package com.dorvovex.tv.diagnostics.model;

import b.d.c.a.c_2;

import java.io.Serializable;
import java.util.List;

public class MobileWebErrorBatch implements Serializable {

    @c_2("MobileWebErrors")
    private List<ErrorEvent> mobileWebErrors;

    public void setMobileWebErrors(List<ErrorEvent> mobileWebErrors) {
        this.mobileWebErrors = mobileWebErrors;
    }
}
