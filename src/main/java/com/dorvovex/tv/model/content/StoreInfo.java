/*
 * Availability of an asset in one store: a store type code, a subscribed flag, the subscription
 * id, and an availability window held as longs. Asset keeps these in a list that
 * getAvailabilityStores creates when first needed.
 */
package com.dorvovex.tv.model.content;

import java.io.Serializable;

public class StoreInfo implements Serializable {

  private int storeType;
  private long availabilityEnd;
  private boolean subscribed;
  private String subscriptionId;
  private long availabilityStart;

  public long getAvailabilityEnd() {
    return availabilityEnd;
  }

  public long getAvailabilityStart() {
    return availabilityStart;
  }

  public int getStoreType() {
    return storeType;
  }

  public boolean isSubscribed() {
    return subscribed;
  }

  public void setStoreType(int storeType) {
    this.storeType = storeType;
  }

  public void setAvailabilityEnd(long availabilityEnd) {
    this.availabilityEnd = availabilityEnd;
  }

  public void setSubscriptionId(String subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  public void setSubscribed(boolean subscribed) {
    this.subscribed = subscribed;
  }

  public void setAvailabilityStart(long availabilityStart) {
    this.availabilityStart = availabilityStart;
  }
}
