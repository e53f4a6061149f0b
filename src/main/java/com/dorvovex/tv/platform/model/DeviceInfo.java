/*
 * Describes the client device: the SerializedName keys name its fields in JSON, and as a
 * Serializable it is stored inside a Session. The static getDeviceName builds a display name from
 * the Android Build constants without needing any instance.
 */
package com.dorvovex.tv.platform.model;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    /**
     * The prefix check is case-sensitive: with manufacturer abc, model abc X1 gives Abc X1, model
     * X1 gives Abc X1 by joining capitalize(manufacturer), a space and the model, and model ABC X1
     * gives Abc ABC X1.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases only the first character and leaves the rest as is, so abc dEF becomes Abc dEF;
     * null or empty input gives an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    public String getIdentifier() {
        return this.identifier;
    }
    public String getName() {
        return this.name;
    }
    public String getVuid() {
        return this.vuid;
    }

    public boolean getAllowOttDrm() {return this.allowOttDrm;}

    public void setIdentifier(String id) {
        this.identifier = id;
    }

    public void setAllowOttDrm(boolean allowOttDrm) {this.allowOttDrm = allowOttDrm;}

    public void setName(String name) {
        this.name = name;
    }

    public void setRecognitionId(String id) {
        this.recognitionId = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVuid(String vuid) {
        this.vuid = vuid;
    }

    @SerializedName("AllowOttDrm") private boolean allowOttDrm ;
    @SerializedName("Identifier") private String identifier;
    @SerializedName("Name") private String name;
    @SerializedName("RecognitionId") private String recognitionId;
    @SerializedName("Type") private String type;
    @SerializedName("VUID") private String vuid;
}
