/*
 * Predicate in EventRelay.observe's chain: false only for EventRelay.Signal values, true for every
 * other event.
 */
package com.dorvovex.tv.dialog;

class NotSignalFilter implements c.a.d.l<Object> {
    final EventRelay relay;

    NotSignalFilter(EventRelay relay) {
        this.relay = relay;
    }

    @Override
    public boolean test(Object object)
            throws Exception {
        return !(object instanceof EventRelay.Signal);
    }
}
