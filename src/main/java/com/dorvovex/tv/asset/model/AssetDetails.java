/*
 * Holds one asset's details as a mutable bean. AssetAdapter creates it and sets its fields from
 * the parsed input, and callers read them back through the getters. Several fields hold integer
 * codes that AssetAdapter picks, not the source strings.
 */
package com.dorvovex.tv.asset.model;

import java.util.List;

public class AssetDetails {

    private String identifier;
    private String title;
    private String subject;
    /**
     * Result of DateUtils.DateParser.parseDateTime on the Expiration string.
     */
    private long expiration;
    /**
     * Code set by AssetAdapter: 2 for PPV or Rent, 1 for Buy, 0 otherwise.
     */
    private int purchaseType;
    private double price;
    private String currency;
    /**
     * Code set by AssetAdapter: 1 Asset, 2 Event, 3 Season, 4 Series, 0 otherwise.
     */
    private int type;
    private String containerIdentifier;
    /**
     * Code set by AssetAdapter: 9 Gaming, 1 VoD, 4 Sport, 0 otherwise.
     */
    private int domain;
    /**
     * Stays null until the first fulfillment item is read. The setter and getter pass the list
     * reference itself, so a change made through either is seen by both.
     */
    private List<String> fulfillment;
    /**
     * AssetAdapter sets this to true first and clears it when any fulfillment device is OTT.
     */
    private boolean available;

    public String getContainerIdentifier() {
        return containerIdentifier;
    }

    public void setFulfillment(List<String> fulfillment) {
        this.fulfillment = fulfillment;
    }

    public void setContainerIdentifier(String containerIdentifier) {
        this.containerIdentifier = containerIdentifier;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public int getDomain() {
        return domain;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getFulfillment() {
        return fulfillment;
    }

    public double getPrice() {
        return price;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }
}
