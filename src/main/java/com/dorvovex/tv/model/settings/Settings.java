/*
 * Stores string settings by name in a HashMap. Putting an existing name replaces its value, and
 * getSetting returns null for names never stored.
 */
package com.dorvovex.tv.model.settings;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Settings {

    @SerializedName(value = "settings")
    private Map<String , String> values = new HashMap<>();

    public void putSetting(String name, String value){
        values.put(name, value);
    }

    public String getSetting(String name){
        return values.get(name);
    }
}
