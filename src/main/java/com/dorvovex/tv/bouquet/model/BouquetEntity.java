/*
 * Serializable form of a Bouquet whose annotations give Gson the JSON keys Identifier, Name and
 * Items.
 */
package com.dorvovex.tv.bouquet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BouquetEntity implements Serializable {
    @SerializedName("Identifier")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Items")
    private List<Integer> items;

    /**
     * Takes the bouquet's list reference, so both objects share one item list.
     */
    public BouquetEntity(final Bouquet bouquet) {
        this.id = bouquet.getId();
        this.name = bouquet.getName();
        this.items = bouquet.getItems();
    }
}
