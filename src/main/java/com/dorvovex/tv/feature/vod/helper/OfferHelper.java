/*
 * Static rules that turn an asset's offers and store entries into screen state: a store state, a
 * badge, an availability date text, a price text, and whether the asset can play.
 * buildCatalogEntries derives StoreInfo entries from type-4 offers and catalog attributes.
 * FilmFillHelper stores those entries on seasons, and findAvailabilityState, hasValidOffer and
 * getBadgeType read such lists back. Times come from DateUtils, either currentTimeMillis or
 * today() depending on the method.
 */
package com.dorvovex.tv.feature.vod.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.model.content.StoreInfo;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv2.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OfferHelper {

    /**
     * Returns 0 when no store has the given type, and 2 when one does but none of that type is
     * subscribed. It returns 1 as soon as it finds a subscribed store of that type; for example,
     * an unsubscribed then a subscribed store of type 5 give 1.
     */
    public static int findAvailabilityState(int removeStatus, List<StoreInfo> availabilityStores) {
        int status = 0;
        for(StoreInfo option : availabilityStores){
            if(option.getStoreType() == removeStatus){
                status = 2;
                if(option.isSubscribed()) {
                    status = 1;
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Returns 0 while a session expiry is active. Otherwise it checks, in order, the asset's own
     * purchase, its own rental, an inherited purchase, an inherited rental (the father flags set
     * by FilmFillHelper.fillEpisode), and finally a subscribed store valid now; the first that
     * applies decides. A purchase gives 3 only when the only-on-TV flag is set and isDolby is
     * false, and gives 1 otherwise. An unexpired rental without isDolby gives 3 or 1 by that same
     * flag.
     */
    public static int getBadgeType(Episode asset) {
        boolean isDolby = EntitlementUtils.isAccessible(AppPreferences.getInstance().getUserService());

        boolean sessionExpiryActive = SessionExpiry.isActive();

        if (sessionExpiryActive) {
            return 0;
        }

        if (asset.isPurchased()) {
            if (isDolby || !asset.isOnlyOnTv()) {
                return 1;
            }
            return 3;
        }
        if (asset.isRented()) {
            if (isDolby) {
                return 1;
            }
            // an expired rental falls through to the remaining checks
            if (DateUtils.today().getTime() <= asset.getRentedExpiration()) {
                if (asset.isOnlyOnTv()) {
                    return 3;
                }
                return 1;
            }
        }
        if (asset.isFatherPurchased()) {
            if (isDolby || !asset.isFatherOnlyOnTv()) {
                return 1;
            }
            return 3;
        }
        if (asset.isFatherRented()) {
            if (isDolby) {
                return 1;
            }
            if (DateUtils.today().getTime() <= asset.getFatherRentedExpiration()) {
                if (asset.isFatherOnlyOnTv()) {
                    return 3;
                }
                return 1;
            }
        }
        if (hasValidOffer(asset.getAvailabilityStores(), true)) {
            return 1;
        }
        return 0;
    }

    public static String getAvailabilityText(int type, Asset asset, Context context) {
        return buildAvailabilityText(type, asset, context, false);
    }

    /**
     * Finds one date for offers of the given type after sorting them by start, then end. If the
     * earliest such offer has not started, the text is upcoming and the date is that start.
     * Otherwise the end dates of started offers are chained while each next offer starts at most
     * one second after the current date. An offer ending more than 30 days out resets the date to
     * 0, after which only an already started offer can set it again; a date still 0 at the end
     * returns null.
     */
    public static String buildAvailabilityText(int type, Asset asset, Context context, boolean upcomingVisible) {
        if(asset == null || asset.getAvailabilities() == null){
            return null;
        }
        final long now = DateUtils.currentTimeMillis();
        final long until = now + TimeUnit.DAYS.toMillis(30);

        boolean isUpcoming = true;
        long until_ = 0;

        Collections.sort(asset.getAvailabilities(), new AvailabilityComparator());

        for(Offer offer : asset.getAvailabilities()){
            if(offer.getType() != type){
                continue;
            }

            if(offer.getAvailabilityStart() <= DateUtils.currentTimeMillis() || !isUpcoming){
                isUpcoming = false;
            }else{
                if(until_ == 0){
                    until_ = offer.getAvailabilityStart();
                }else {
                    until_ = Math.min(until_, offer.getAvailabilityStart());
                }
            }

            // With now at day 0, offer A running from day -5 to day 10 and offer B from day 10 to
            // day 20 give day 10, then day 20, because B starts 0 ms after A ends. If B ended on
            // day 40, the date would reset to 0.
            if((offer.getAvailabilityStart() - until_ <= 1000 || offer.getAvailabilityStart() <= DateUtils.currentTimeMillis()) && !isUpcoming){
                if(offer.getAvailabilityEnd() > until){
                    until_ = 0;
                }else {
                    if(until_ == 0){
                        until_ = offer.getAvailabilityEnd();
                    }else {
                        until_ = Math.max(until_, offer.getAvailabilityEnd());
                    }
                }
            }
        }

        if(until_ == 0){
            return null;
        }

        StringBuilder availabilityTextBuilder = new StringBuilder();
        String availabilityWhileText;
        // Type 2 uses the rent texts, type 1 the buy texts and type 4 the playing texts. The
        // {DATE} placeholder is stripped because the date is appended afterwards. Any other type
        // yields only a space and the date.
        switch (type){
            case 2:
                String availabilityRentText = isUpcoming ?
                        context.getString(R.string.available_to_rent_from) :
                        context.getString(R.string.available_for_renting_until);
                availabilityWhileText = availabilityRentText;
                availabilityTextBuilder.append(availabilityWhileText);
                break;
            case 1:
                String availabilityBuyString = context.getString(R.string.available_buying_until);
                if(isUpcoming){
                    String formatText = upcomingVisible ?
                            context.getString(R.string.available_from) :
                            context.getString(R.string.upcoming_on);
                    availabilityBuyString = formatText.replace("{DATE}", "").trim();
                }
                availabilityWhileText = availabilityBuyString;
                availabilityTextBuilder.append(availabilityWhileText);
                break;
            case 4:
                String availabilityArchiveText =  isUpcoming ?
                        context.getString(R.string.upcoming_on).replace("{DATE}", "").trim() :
                        context.getString(R.string.available_for_playing_until);
                availabilityWhileText = availabilityArchiveText;
                availabilityTextBuilder.append(availabilityWhileText);
                break;
            default:
                break;
        }
        availabilityTextBuilder.append(" ").append(DateUtils.formatDottedDate(until_));
        return availabilityTextBuilder.toString();
    }

    /**
     * Keeps the lowest price per offer type among offers running now, with both bounds exclusive,
     * and takes the currency of the last such offer. Types 1 and 2 are removed when toolbar
     * options exist, and type 2 is also removed for films or when a subscribed store is valid now.
     * Only types 1 and 2 produce text, and the asset's availabilities must be non-null.
     */
    public static String buildPriceText(Asset asset, boolean hasToolbarOptions, boolean isFilm, Context context){
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();

        Map<Integer, Double> offerTypes = new HashMap<>();

        boolean isSvod = isSubscriptionOnly(asset);
        String currency = "";

        for(Offer offer : asset.getAvailabilities()){
            if((offer.getAvailabilityStart() < DateUtils.currentTimeMillis()) && (DateUtils.currentTimeMillis() < offer.getAvailabilityEnd())) {
                double min = offer.getPrice();
                if(offerTypes.containsKey(offer.getType())) {
                    min = Math.min(min, offerTypes.get(offer.getType()));
                }
                currency = offer.getCurrency();
                offerTypes.put(offer.getType(), min);
            }
        }
        if(hasToolbarOptions){
            offerTypes.remove(1);
            offerTypes.remove(2);
        }

        if(isFilm || isSvod){
            offerTypes.remove(2);
        }

        for(Integer key : offerTypes.keySet()){
            int resourceId = 0;
            String price;
            DecimalFormat format = new DecimalFormat("#0.00");
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
            symbols.setDecimalSeparator('.');
            format.setDecimalFormatSymbols(symbols);

            // Prices have two decimals and a '.' separator whatever the locale, and carry the
            // currency and a space when one is known, so 4.5 with "EUR" becomes "EUR 4.50".
            price = currency != null && !currency.equalsIgnoreCase("")? currency + " " +format.format(offerTypes.get(key)) : format.format(offerTypes.get(key));

            switch (key){
                case 2:
                    resourceId = R.string.text_rent_price;
                    priceBuilder.append(context.getString(resourceId).replace("{PRICE}", price));
                    break;
                case 1:
                    resourceId = R.string.text_buy_price;
                    priceBuilder.append(context.getString(resourceId).replace("{PRICE}", price));
                    break;
            }

            if(key == 1 || key == 2) {
                // On tablets, entries are joined with " | " except after the last key in the set's
                // iteration order. Otherwise each entry ends with a line separator, and the final
                // trim removes the trailing one.
                priceBuilder.append(DeviceInfo.isTablet() && key != offerTypes.keySet().toArray()[offerTypes.size() - 1] ? " | " : System.getProperty("line.separator"));
            }
        }

        return priceBuilder.toString().trim();
    }

    /**
     * Creates one StoreInfo for each pair of a type-4 offer whose fulfillments contain 6 and an
     * attribute whose names contain that offer's subscription id, so one offer can yield several
     * entries. The store type is the attribute's rank and the time window is the offer's.
     * subscribed is true when the subscription's package list contains the id.
     */
    public static List<StoreInfo> buildCatalogEntries(Asset asset, List<Attribute> attributes, Subscription subscription){
        List<StoreInfo> stores = new ArrayList<>();

        for(Offer offer : asset.getAvailabilities()){
            if((offer.getType() == 4) && (offer.getFulfillments().contains(6))){
                String subscriptionId = offer.getSubscriptionIdentifier();
                for(Attribute attribute : attributes){
                    if(attribute.getNames().contains(subscriptionId)){
                        StoreInfo storeInfo = new StoreInfo();
                        storeInfo.setSubscriptionId(subscriptionId);
                        storeInfo.setStoreType(attribute.getRank());
                        storeInfo.setAvailabilityEnd(offer.getAvailabilityEnd());
                        storeInfo.setAvailabilityStart(offer.getAvailabilityStart());
                        storeInfo.setSubscribed(EntitlementUtils.containsCode(subscription.getPackageList(), subscriptionId));
                        stores.add(storeInfo);
                    }
                }
            }
        }
        return stores;
    }

    public static boolean isPlayable(Asset asset){
       return isActiveOffer(asset, -1);
    }

    /**
     * Skips type-3 offers. The first remaining offer, in list order, that has started by
     * DateUtils.today() decides: the result is true when type is -1 or matches that offer's type.
     * If every remaining offer has yet to start, the result is false. When none remain, or the
     * list is null or empty, hasPaidOffer decides.
     */
    public static boolean isActiveOffer(Asset asset, int type){
        if(asset == null) return false;

        boolean allFuture = false;

        if(asset.getAvailabilities() == null || asset.getAvailabilities().isEmpty()){
            return hasPaidOffer(asset);
        }
        long now = DateUtils.today().getTime();

        for(Offer offer : asset.getAvailabilities()){
            if (offer.getType() == 3) {
                continue;
            }
            if (offer.getAvailabilityStart() <= now) {
                return type == -1 || offer.getType() == type;
            }
            allFuture = true;
        }
        if(allFuture){
            return false;
        }
        return hasPaidOffer(asset);
    }

    /**
     * Returns true at the first subscribed store. With timeCheck set, the current time must also
     * fall between that store's start and end, both inclusive. A null list gives false.
     */
    public static boolean hasValidOffer(List<StoreInfo> stores, boolean timeCheck) {
        if(stores == null) return false;
        for(StoreInfo storeInfo : stores) {
            if (storeInfo.isSubscribed()) {
                if(!timeCheck) {
                    return true;
                } else {
                    long now = com.dorvovex.tv.app.DateUtils.currentTimeMillis();
                    if(now >= storeInfo.getAvailabilityStart() && now <= storeInfo.getAvailabilityEnd()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean isSubscriptionOnly(Asset asset) {
        return hasValidOffer(asset.getAvailabilityStores(), true);
    }

    /**
     * True when any feature track reports isJitpAvailable; a null feature list gives false.
     */
    private static boolean hasPaidOffer(Asset asset) {
        if (asset.getFeature() == null) {
            return false;
        } else {
            for(Track track : asset.getFeature()) {
                if (track.isJitpAvailable()) {
                    return true;
                }
            }
            return false;
        }
    }
}
