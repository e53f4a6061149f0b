package com.microsoft.appcenter.distribute.a;

import b.f.a.c.a.d_2;

/**
 * Copies the stored value onto each prepared log while it is set.
 */
public class a_2 extends b.f.a.a.a_2 {

    /**
     * While null, prepared logs are passed through unchanged; clearing it stops the copying until
     * c() sets a new value.
     */
    private String a;

    public a_2(String referrer) {
        this.a = referrer;
    }

    public synchronized void a() {
        this.a = null;
    }

    @Override
    public synchronized void a(d_2 log, String containerId) {
        if (a == null) {
            return;
        }
        log.b(a);
    }

    public synchronized void c(String referrer) {
        this.a = referrer;
    }
}
