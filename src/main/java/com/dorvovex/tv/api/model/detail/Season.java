/*
 * Season model built on Asset, holding its episode list and the same own and parent ("father")
 * ownership flags as Episode. compareTo orders seasons by season number.
 */
package com.dorvovex.tv.api.model.detail;

import com.dorvovex.tv.data.api.model.FlagsListener;
import com.dorvovex.tv.data.api.model.SerializableItem;
import com.dorvovex.tv.model.content.Asset;

import java.util.List;

public class Season extends Asset implements SerializableItem, FlagsListener, Comparable<Season> {

    /**
     * The list object is shared, not copied. getEpisodes returns and setEpisodes stores the
     * caller's reference, and SeasonReader appends parsed episodes to it. It stays null until
     * setEpisodes is called.
     */
    private List<Episode> episodes;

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
     * The parent-level flags are separate from the season's own flags and change only through
     * their named setters.
     */
    private boolean fatherPurchased;
    private boolean fatherRented;
    private long fatherRentedExpiration;

    public List<Episode> getEpisodes() { return episodes; }

    @Override
    public int compareTo(Season other) {
        // Integer.compare avoids subtraction overflow. Seasons with equal numbers compare as
        // equal, so a stable sort keeps their input order.
        return Integer.compare(this.getSeasonNumber(), other.getSeasonNumber());
    }

    public long getFatherRentedExpiration() {
        return fatherRentedExpiration;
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

    public void setFatherOnlyOnTv(boolean fatherOnlyOnTv) {
        this.fatherOnlyOnTv = fatherOnlyOnTv;
    }

    public void setFatherPurchased(boolean fatherPurchased) {
        this.fatherPurchased = fatherPurchased;
    }

    public void setFatherRented(boolean fatherRented) {
        this.fatherRented = fatherRented;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
}
