/*
 * Gson model in which each field is filled from the JSON key of the same name. A key missing from
 * the JSON leaves its field null, so any code picking one language must expect null.
 */
package com.dorvovex.tv.lib.service.common.timebomb.model;

import com.google.gson.annotations.SerializedName;

/**
 * One text of a timebomb message in the four app languages; LanguageUtils.localize picks one.
 */
public class LocalizedString {

    @SerializedName("en") private String en;
    @SerializedName("de") private String de;
    @SerializedName("fr") private String fr;
    @SerializedName("it") private String it;

    public String getEn() {
        return en;
    }

    public String getDe() {
        return de;
    }

    public String getFr() {
        return fr;
    }

    public String getIt() {
        return it;
    }
}
