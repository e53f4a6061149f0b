/*
 * Holds a tracking event name, a journey string and a parameter map, all fixed by the constructor
 * and read through getters only.
 */
package com.dorvovex.tv.tracking2;

import java.util.HashMap;

public class TrackingEvent {

    private String name;
    private HashMap<String, Object> parameters;
    private String journey;

    public TrackingEvent(String name, String journey, HashMap<String, Object> parameters) {
        this.name = name;
        this.journey = journey;
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, Object> getParameters() {

        // Never returns null: a missing map is replaced by a fresh empty HashMap on each call, so
        // entries added to that map are not kept.
        if(parameters != null)
        {
            return parameters;
        }
        return new HashMap<>();
    }

    public String getJourney() {
        return journey;
    }
}
