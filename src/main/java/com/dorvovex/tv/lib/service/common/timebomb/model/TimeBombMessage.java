/*
 * Carries one timebomb message as Gson parses it from the JSON keys in the annotations: a
 * localized title and description, an optional ButtonAction, version and device filters, and flags
 * for dismissing, activity and one-time display. The two date fields stay raw strings and are
 * parsed with DateUtils.parseIso only when their getters are called, so each call parses again.
 */
package com.dorvovex.tv.lib.service.common.timebomb.model;

import com.google.gson.annotations.SerializedName;

import com.dorvovex.tv.util.DateUtils;

import java.util.Date;
import java.util.List;

public class TimeBombMessage {
    @SerializedName("isDismissable") private boolean dismissable;
    @SerializedName("expirationDate") private String expirationDate;
    @SerializedName("buttonAction") private ButtonAction buttonAction;

    @SerializedName("title") private LocalizedString title;
    @SerializedName("description") private LocalizedString description;

    @SerializedName("showForAppVersions") private List<String> showForAppVersions;

    @SerializedName("active") private boolean active;


    @SerializedName("showForOSVersions") private List<String> showForOSVersions;

    @SerializedName("initialDate") private String initialDate;
    @SerializedName("identifier") private String identifier;

    @SerializedName("showForDeviceType") private String showForDeviceType;
    @SerializedName("showOnce") private boolean showOnce;

    public List<String> getShowForAppVersions() {
        return showForAppVersions;
    }

    public ButtonAction getButtonAction() {
        return buttonAction;
    }

    public LocalizedString getDescription() {
        return description;
    }

    /**
     * A missing expiration date becomes new Date(Long.MAX_VALUE), later than any real date, so
     * such a message never counts as expired.
     */
    public Date getExpirationDate() {

        return this.expirationDate != null ? DateUtils.parseIso(this.expirationDate) : new Date(Long.MAX_VALUE);
    }

    public String getIdentifier() {
        return identifier;
    }



    public Date getInitialDate() {
        // A missing initial date becomes the epoch, new Date(0L), so the start bound has always
        // already passed.
        return this.initialDate != null ? DateUtils.parseIso(this.initialDate) : new Date(0L);
    }

    public List<String> getShowForOSVersions() {
        return showForOSVersions;
    }


    public String getShowForDeviceType() {
        return showForDeviceType;
    }

    public LocalizedString getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    /**
     * A null list and an empty list both give true.
     */
    public boolean hasNoAppVersions(){
        return showForAppVersions == null || showForAppVersions.isEmpty();
    }

    public boolean hasNoOSVersions(){
        return this.showForOSVersions == null || showForOSVersions.isEmpty();
    }

    public boolean isShowOnce(){
        return this.showOnce;
    }

}
