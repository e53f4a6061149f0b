/*
 * Callbacks that ContentParser.readAvailability invokes with price, currency and availability
 * start and end values.
 */
package com.dorvovex.tv.data.api.model;

public interface AvailabilityListener {

    void setPrice(double price);

    void setAvailabilityStart(long start);

    void setAvailabilityEnd(long end);

    void setCurrency(String currency);

}
