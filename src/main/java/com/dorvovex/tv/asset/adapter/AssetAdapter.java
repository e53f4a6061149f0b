/*
 * Builds an AssetDetails from a reader by switching on each field name that reader.y() returns and
 * storing the converted value. Names for domain, purchase type and asset type become small integer
 * codes. Expiration becomes a long through one DateParser made per call. Each Fulfillment element
 * goes to readFulfillment, which writes into the same AssetDetails. Availability starts true, and
 * only readFulfillment can clear it.
 */
package com.dorvovex.tv.asset.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssetAdapter extends I<AssetDetails> {

    // Maps the domain name to its numeric code, 0 if unknown.
    private int parseDomain(String domain) {
        // Matching is case-sensitive, so "Sport" gives 4 while "sport" falls through to 0.
        switch (domain) {
            case "Gaming":
                return 9;
            case "VoD":
                return 1;
            case "Sport":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Runs once per Fulfillment element, and every element writes into the same target.
     * ContainerIdentifier therefore keeps the last element's value, and Items from every element
     * pile up in one list.
     */
    private void readFulfillment(b_2 reader, AssetDetails to) throws IOException{
        reader.m();
        while (reader.r()) {
            switch (reader.y()) {
                case "Device":
                    String device = JsonUtils.readStringOrEmpty(reader);
                    // A single element with Device "OTT", in any case such as "ott", marks the
                    // whole asset unavailable, and nothing sets it back to true.
                    if ("OTT".equalsIgnoreCase(device)) {
                        to.setAvailable(false);
                    }
                    break;
                case "ContainerIdentifier":
                    to.setContainerIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Items":
                    reader.l();
                    while (reader.r()){
                        List<String> items = to.getFulfillment();
                        // The list is created only when the first item arrives, so an asset with
                        // no Items keeps a null fulfillment.
                        if (items == null){
                            items = new ArrayList<>();
                        }
                        items.add(JsonUtils.readStringOrEmpty(reader));
                        to.setFulfillment(items);
                    }
                    reader.o();
                    break;
                default:
                    reader.C();
                    break;
            }
        }
        reader.p();
    }


    /**
     * "PPV" and "Rent" share code 2 and "Buy" gives 1. Any other name, including these in a
     * different case such as "buy", gives 0.
     */
    private int parsePurchaseType(String purchaseType) {
        switch (purchaseType) {
            case "PPV":
            case "Rent":
                return 2;
            case "Buy":
                return 1;
        }
        return 0;
    }

    // Maps the asset type name to its numeric code, 0 if unknown.
    private int parseType(String type) {
        // Codes run Asset 1, Event 2, Season 3, Series 4, so "Series" gives 4 and "Episode" gives
        // 0.
        switch (type) {
            case "Event":
                return 2;
            case "Asset":
                return 1;
            case "Season":
                return 3;
            case "Series":
                return 4;
        }
        return 0;
    }

    @Override
    public AssetDetails a(b_2 reader) throws IOException {
        AssetDetails details = new AssetDetails();
        // True by default, so an asset with no Fulfillment data, or with no OTT device, stays
        // available.
        details.setAvailable(true);
        // One parser serves every Expiration value read in this call.
        DateUtils.DateParser parser = new DateUtils.DateParser();
        reader.m();
        while (reader.r()) {
            switch (reader.y()) {
                case "Identifier":
                    details.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Title":
                    details.setTitle(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Subject":
                    details.setSubject(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Price":
                    details.setPrice(JsonUtils.readDoubleOrNegOne(reader));
                    break;
                case "Currency":
                    details.setCurrency(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Domain":
                    details.setDomain(parseDomain(reader.A()));
                    break;
                case "PurchaseType":
                    details.setPurchaseType(parsePurchaseType(reader.A()));
                    break;
                case "Type":
                    details.setType(parseType(reader.A()));
                    break;
                case "Expiration":
                    details.setExpiration(parser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "Fulfillment":
                    reader.l();
                    while (reader.r()){
                        readFulfillment(reader, details);
                    }
                    reader.o();
                    break;
                default:
                    // Names not listed above go to reader.C() and leave the matching AssetDetails
                    // field at its default.
                    reader.C();
                    break;
            }
        }
        reader.p();
        return details;
    }

    @Override
    public void a(d_2 writer, AssetDetails value) throws IOException {

    }
}
