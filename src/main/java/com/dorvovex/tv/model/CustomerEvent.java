/*
 * Base class carrying one Broadcast; its package-private constructor means only classes in this
 * package, such as ExpiredEvent, can create instances.
 */
package com.dorvovex.tv.model;

import com.dorvovex.tv.home.Broadcast;

public class CustomerEvent {
    private Broadcast customer;

    CustomerEvent(Broadcast customer) {
        this.customer = customer;
    }

    public Broadcast getCustomer() {

        return customer;
    }
}
