/*
 * Classifies a channel service's availability, with each constant carrying a fixed integer exposed
 * through getValue.
 */
package com.dorvovex.tv.model.channel;

public enum AvailabilityState {
    UNKNOWN(0),
    TIMEOUT(1),
    RESTRICTED(3),
    SUBSCRIBABLE(4),
    SUBSCRIBED(5);

    private final int value;

    AvailabilityState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
