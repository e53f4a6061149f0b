/*
 * Pairs a setting name with an enabled flag; both are fixed by the constructor, have no setters
 * and are read through getters.
 */
package com.dorvovex.tv.model;

public class Setting {

    private String name;
    private boolean enabled;

    public Setting(String name, boolean enabled) {
        super();
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
