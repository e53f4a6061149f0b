/*
 * Pairs a Type string with a Subject string, both read through their @c_2 keys and exposed by
 * getters only.
 */
package com.dorvovex.tv.notifications.model;

import b.d.c.a.a_2;
import b.d.c.a.c_2;

public class SubjectEvent {

    @a_2
    @c_2("Type")
    private String type;

    @a_2
    @c_2("Subject")
    private String subject;

    public String getSubject() {
        return subject;
    }


    public String getType() {
        return type;
    }
}
