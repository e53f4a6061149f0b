/*
 * Pairs an array of item ids with a type string, which Gson serializes under the names Items and
 * Type.
 */
package com.dorvovex.tv.model.items;

import com.google.gson.annotations.SerializedName;

public class TypedItems {
    @SerializedName(value = "Items")
    private Integer[] items;
    @SerializedName(value = "Type")
    private String type;

    public TypedItems(Integer[] itemsIds, String type){
        this.items = itemsIds;
        this.type = type;
    }
}
