package com.dorvovex.tv.api.model.detail;

import com.dorvovex.tv.data.api.model.FlagsListener;
import com.dorvovex.tv.data.api.model.SerializableEntry;
import com.dorvovex.tv.model.content.Asset;

import java.util.List;

/**
 * A show that holds its seasons. Its FlagsListener callbacks are mapped onto the rent and purchase
 * fields below.
 */
public class Show extends Asset implements SerializableEntry, FlagsListener {

    private List<Season> seasons;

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
    private boolean fatherPurchased;
    private boolean fatherRented;
    private long fatherRentedExpiration;

    public long getRentedExpiration() {
        return rentedExpiration;
    }

    public List<Season> getSeasons() { return seasons; }

    public boolean isOnlyOnTv() { return onlyOnTv; }

    /**
     * The duration callback is stored as the rent expiration.
     */
    @Override
    public void setDuration(long expiration) {
        rentedExpiration = expiration;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * The hd callback sets the purchased flag.
     */
    @Override
    public void setHd(boolean state) {
        purchased = state;
    }

    public boolean isRented() {
        return rented;
    }

    /**
     * The dolby callback sets the rented flag.
     */
    @Override
    public void setDolby(boolean state) {
        rented = state;
    }

    /**
     * The free callback sets the only-on-tv flag.
     */
    @Override
    public void setFree(boolean state) {
        onlyOnTv = state;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }
}
