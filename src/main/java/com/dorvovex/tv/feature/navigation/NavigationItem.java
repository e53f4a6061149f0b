/*
 * Holder read by the navigation views. Its fields are private, have no setters and are not changed
 * after construction, although they are not declared final.
 */
package com.dorvovex.tv.feature.navigation;

/**
 * One entry of the navigation: its id and the text and icon resources it shows. The two-argument
 * form is for header rows, which have no icons.
 */
public class NavigationItem {

    private int itemId;
    private int textRes;
    private int topIconRes;
    private int startIconRes;

    public NavigationItem(int itemId, int textRes, int topIconRes, int startIconRes) {
        this.itemId = itemId;
        this.textRes = textRes;
        this.topIconRes = topIconRes;
        this.startIconRes = startIconRes;
    }

    public NavigationItem(int itemId, int textRes) {
        // Header rows store 0 for both icon resources. Because 0 is never a valid resource id, a
        // reader can test for it to skip drawing an icon.
        this(itemId, textRes, 0, 0);
    }

    public int getItemId() {
        return itemId;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getTopIconRes() {
        return topIconRes;
    }

    public int getStartIconRes() {
        return startIconRes;
    }
}
