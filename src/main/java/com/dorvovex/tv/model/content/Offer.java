/*
 * Holds one parsed offer: its kind, price and currency, the availability and licensing windows,
 * its shape and fulfillment shapes, and a time limit. OfferParser fills it, storing unrecognized
 * type or shape text as 0, which matches no constant here.
 */
package com.dorvovex.tv.model.content;

import java.io.Serializable;
import java.util.ArrayList;

public class Offer implements Serializable {
  /**
   * Values stored in type; 0 means the source text was none of the six recognized names.
   */
  public static final int TYPE_BUY = 1;
  public static final int TYPE_RENT = 2;
  public static final int TYPE_INHERITED_BUY_OFFER = 3;
  public static final int TYPE_SUBSCRIPTION_OFFER = 4;
  public static final int TYPE_PROMOTION_OFFER = 5;
  public static final int TYPE_FREE = 6;


  /**
   * Values stored in shape and in fulfillments; they start at 2, and 0 marks unrecognized text.
   */
  public static final int SHAPE_SD = 2;
  public static final int SHAPE_HD = 3;
  public static final int SHAPE_UHD = 4;
  public static final int SHAPE_HD3D = 5;
  public static final int SHAPE_WEB = 6;

  /**
   * Timestamps as returned by DateUtils.DateParser.parseDateTime, whose unit and epoch that parser
   * defines.
   */
  private long availabilityEnd;
  private String channelIdentifier;
  /**
   * Shape codes, one per fulfillment entry that had a Shape name; null until set.
   */
  private ArrayList<Integer> fulfillments;
  private int type;
  private long availabilityStart;
  private String currency;
  private long licensingStart;
  private String id;
  private long licensingEnd;
  private double price;
  private int shape;
  private String subscriptionIdentifier;
  /**
   * Seconds, from OfferParser.parseDuration; 0 when the text was empty or malformed.
   */
  private long timeLimit;

  public long getAvailabilityEnd() {
    return availabilityEnd;
  }

  public long getAvailabilityStart() {
    return availabilityStart;
  }

  public String getChannelIdentifier() {
    return channelIdentifier;
  }

  public String getCurrency() {
    return currency;
  }

  public ArrayList<Integer> getFulfillments() {
    return fulfillments;
  }

  public long getLicensingEnd() {
    return licensingEnd;
  }

  public long getLicensingStart() {
    return licensingStart;
  }

  public double getPrice() {
    return price;
  }

  public String getSubscriptionIdentifier() {
    return subscriptionIdentifier;
  }

  public int getType() {
    return type;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public void setShape(int shape) {
    this.shape = shape;
  }

  public void setAvailabilityEnd(long availabilityEnd) {
    this.availabilityEnd = availabilityEnd;
  }

  public void setChannelIdentifier(String channelIdentifier) {
    this.channelIdentifier = channelIdentifier;
  }

  public void setFulfillments(ArrayList<Integer> fulfillments) {
    this.fulfillments = fulfillments;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setAvailabilityStart(long availabilityStart) {
    this.availabilityStart = availabilityStart;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setLicensingEnd(long licensingEnd) {
    this.licensingEnd = licensingEnd;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLicensingStart(long licensingStart) {
    this.licensingStart = licensingStart;
  }

  public void setSubscriptionIdentifier(String subscriptionIdentifier) {
    this.subscriptionIdentifier = subscriptionIdentifier;
  }

  public void setTimeLimit(long timeLimit) {
    this.timeLimit = timeLimit;
  }
}
