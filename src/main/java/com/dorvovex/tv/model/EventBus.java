/*
 * Hands each posted object to subject.a and returns that same subject from getEvents, one instance
 * per EventBus; RemoteManager subscribes StatusListener to it.
 */
package com.dorvovex.tv.model;

public class EventBus {
    
    private c.a.j.b_2<Object> subject = c.a.j.b_2.l();

    public c.a.k<Object> getEvents() {

        return subject;
    }

    public void post(Object object) {

        subject.a(object);
    }
}
