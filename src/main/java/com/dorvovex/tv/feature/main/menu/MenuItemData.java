/*
 * Holds a display label together with at most one data object, either a Broadcast or a Channel,
 * chosen by the constructor used; the other model field stays null.
 */
package com.dorvovex.tv.feature.main.menu;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.home.Broadcast;

public class MenuItemData {

    /**
     * Each constructor overwrites this empty default with its argument, so passing null as the
     * label leaves the label null.
     */
    private String label = "";

    // Data
    private Broadcast model;
    private Channel secondaryModel;

    public MenuItemData(String label) {
        this.label = label;
    }

    public MenuItemData(String label, Broadcast model) {
        this.label = label;
        this.model = model;
    }

    public MenuItemData(String label, Channel model) {
        this.label = label;
        this.secondaryModel = model;
    }

    public Broadcast getModel() {
        return model;
    }

    public Channel getSecondaryModel() {
        return secondaryModel;
    }

    public String getLabel() {
        return label;
    }
}
