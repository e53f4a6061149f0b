/*
 * Episode model built on Asset. It adds a watched state, a list item type, and ownership flags for
 * the episode itself and for a parent ("father") item. The readers fill it, and compareTo lets
 * episode lists be sorted by episode number.
 */
package com.dorvovex.tv.api.model.detail;

import com.dorvovex.tv.data.api.model.FlagsListener;
import com.dorvovex.tv.model.content.Asset;

public class Episode extends Asset implements FlagsListener, Comparable<Episode> {

    private boolean isWatched;
    /**
     * Holds zero until setListItemType is called, and nothing in this class reads or derives it
     * otherwise.
     */
    private int listItemType;

    // whether the item is only on tv
    private boolean onlyOnTv;
    // whether the item is part of purchased items
    private boolean purchased;
    // whether the item is part of rented items
    private boolean rented;
    // expiration of the rent
    private long rentedExpiration;

    // father related flags
    private boolean fatherOnlyOnTv;
    /**
     * The parent-level flags are kept apart from the item's own flags and change only through
     * their named setters. Nothing in this class derives one set from the other.
     */
    private boolean fatherPurchased;
    private boolean fatherRented;
    private long fatherRentedExpiration;

    @Override
    public boolean isWatched() {
        return isWatched;
    }

    public long getFatherRentedExpiration() {
        return fatherRentedExpiration;
    }

    /**
     * Integer.compare avoids the overflow that subtracting two episode numbers could cause.
     * Episodes sharing a number compare as equal, so a stable sort such as Collections.sort keeps
     * them in input order.
     */
    @Override
    public int compareTo(Episode other) {
        return Integer.compare(this.getEpisodeNumber(), other.getEpisodeNumber());
    }

    public int getListItemType() {
        return listItemType;
    }

    public long getRentedExpiration() {
        return rentedExpiration;
    }

    @Override
    public void setDuration(long expiration) {
        rentedExpiration = expiration;
    }

    public boolean isFatherOnlyOnTv() {
        return fatherOnlyOnTv;
    }

    @Override
    public void setHd(boolean state) {
        purchased = state;
    }

    public boolean isFatherPurchased() {
        return fatherPurchased;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    public void setFatherRentedExpiration(long fatherRentedExpiration) {
        this.fatherRentedExpiration = fatherRentedExpiration;
    }

    @Override
    public void setDolby(boolean state) {
        rented = state;
    }

    public boolean isFatherRented() {
        return fatherRented;
    }

    @Override
    public void setFree(boolean state) {
        onlyOnTv = state;
    }

    public boolean isOnlyOnTv() {
        return onlyOnTv;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isRented() {
        return rented;
    }

    /**
     * This FlagsListener callback stores the watched state that isWatched returns.
     */
    @Override
    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    public void setFatherOnlyOnTv(boolean fatherOnlyOnTv) {
        this.fatherOnlyOnTv = fatherOnlyOnTv;
    }

    public void setFatherPurchased(boolean fatherPurchased) {
        this.fatherPurchased = fatherPurchased;
    }

    public void setFatherRented(boolean fatherRented) {
        this.fatherRented = fatherRented;
    }
}
