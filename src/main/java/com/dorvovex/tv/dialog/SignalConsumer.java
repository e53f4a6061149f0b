/*
 * Ignores the object it receives and pushes Signal.value into the relay's subject, the same way
 * emit pushes events.
 */
package com.dorvovex.tv.dialog;

class SignalConsumer implements c.a.d.d_2 {
    final EventRelay relay;

    SignalConsumer(EventRelay relay) {
        this.relay = relay;
    }

    @Override
    public void accept(Object object)
            throws Exception {
        relay.subject.a(EventRelay.Signal.value);
    }
}
