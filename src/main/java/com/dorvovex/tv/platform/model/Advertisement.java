/*
 * Holds advertising settings for a service: two flags and an ExtraProperties object, all carried
 * along when the enclosing ServiceInfo is Java-serialized.
 */
package com.dorvovex.tv.platform.model;

import java.io.Serializable;

public class Advertisement implements Serializable {
    private boolean enabled;
    private boolean personal;
    private ExtraProperties properties;

    /**
     * Null until setProperties is called.
     */
    public ExtraProperties getProperties() {
        return this.properties;
    }

    public boolean getEnabled() { return this.enabled; }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setProperties(ExtraProperties properties) {
        this.properties = properties;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }
}
