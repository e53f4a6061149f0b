/*
 * CustomerEvent subtype whose public constructor lets code outside the model package create one.
 */
package com.dorvovex.tv.model;

import com.dorvovex.tv.home.Broadcast;

public class HiddenEvent extends CustomerEvent {

    public HiddenEvent(Broadcast customer) {
        super(customer);
    }
}
