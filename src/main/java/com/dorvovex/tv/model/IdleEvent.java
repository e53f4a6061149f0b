/*
 * CustomerEvent subtype whose public constructor lets code outside the model package create one.
 */
package com.dorvovex.tv.model;

import com.dorvovex.tv.home.Broadcast;

public class IdleEvent extends CustomerEvent {

    public IdleEvent(Broadcast customer) {
        super(customer);
    }
}
