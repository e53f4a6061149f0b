/*
 * Outer wrapper of a diagnostics report: its one field holds the TechnicalCounters under the
 * TechnicalCounters key, and DiagnosticsRepositoryImpl builds a new one for each submission.
 */
package com.dorvovex.tv.diagnostics.model;

import b.d.c.a.c_2;

import java.io.Serializable;

public class DiagnosticsRequest implements Serializable {

    @c_2("TechnicalCounters")
    private TechnicalCounters technicalCounters;

    public void setTechnicalCounters(TechnicalCounters technicalCounters) {
        this.technicalCounters = technicalCounters;
    }
}
