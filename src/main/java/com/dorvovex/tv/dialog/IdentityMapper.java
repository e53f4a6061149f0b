/*
 * Mapper in EventRelay.observe's chain that returns every object unchanged.
 */
package com.dorvovex.tv.dialog;

class IdentityMapper implements c.a.d.j {
    final EventRelay relay;

    IdentityMapper(EventRelay relay) {
        this.relay = relay;
    }

    @Override
    public Object apply(Object o)
            throws Exception {
        return o;
    }
}
