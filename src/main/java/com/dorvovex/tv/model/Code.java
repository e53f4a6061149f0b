/*
 * Wraps a single string set by the constructor and read back through getCode; there is no setter.
 */
package com.dorvovex.tv.model;

public class Code {
    private String code;

    public Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
