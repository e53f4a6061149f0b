/*
 * Holds the button shown with a timebomb message, filled by Gson from the keys in each
 * @SerializedName: a localized title, a URL, and two flags saying whether the app closes and
 * whether data is cleared.
 */
package com.dorvovex.tv.lib.service.common.timebomb.model;

import com.google.gson.annotations.SerializedName;

/**
 * Button action for timebomb
 */
public class ButtonAction {

    @SerializedName("buttonActionTitle") private LocalizedString title;
    @SerializedName("buttonActionURL") private String url;
    /**
     * When the key is absent from the JSON, Gson leaves both flags at their default of false.
     */
    @SerializedName("closesApp") private boolean closeApp;
    @SerializedName("clearData") private boolean clearData;


    public LocalizedString getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClearData() {
        return clearData;
    }
    public boolean isCloseApp() {
        return closeApp;
    }

    public void setClearData(boolean clearData) {
        this.clearData = clearData;
    }

    public void setCloseApp(boolean closeApp) {
        this.closeApp = closeApp;
    }

    public void setTitle(LocalizedString title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
