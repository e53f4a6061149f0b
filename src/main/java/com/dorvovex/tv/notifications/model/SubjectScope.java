/*
 * Pairs a Domain string with a Subject string, each under its own @c_2 key, with getters and no
 * setters.
 */
package com.dorvovex.tv.notifications.model;

import b.d.c.a.a_2;
import b.d.c.a.c_2;

public class SubjectScope {

    @a_2
    @c_2("Domain")
    private String domain;

    @a_2
    @c_2("Subject")
    private String subject;

    public String getDomain() {
        return domain;
    }

    public String getSubject() {
        return subject;
    }
}
