/*
 * Holds a Type and a Data string; unlike the other notification models, its fields carry @c_2
 * without @a_2.
 */
package com.dorvovex.tv.notifications.model;

import b.d.c.a.c_2;

public class NotificationMessage {

    @c_2("Type")
    private String type;


    @c_2("Data")
    private String data;


    public String getData() {
        return data;
    }


    public String getType() {
        return type;
    }
}
