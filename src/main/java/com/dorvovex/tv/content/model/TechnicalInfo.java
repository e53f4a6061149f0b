/*
 * Immutable holder of one int value, fixed by the constructor.
 */
package com.dorvovex.tv.content.model;

import java.io.Serializable;

public class TechnicalInfo implements Serializable {
    private final int info;

    public TechnicalInfo(final int info) {
        this.info = info;
    }

    public int getInfo() {
        return info;
    }
}
