/*
 * Plain mutable holder for a bouquet's id, name and list of integer items, filled by
 * BouquetAdapter when reading and copied by BouquetEntity; the list is stored as given.
 */
package com.dorvovex.tv.bouquet.model;

import java.util.List;

public class Bouquet {
    private String id;
    private String name;
    private List<Integer> items;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setItems(final List<Integer> items) {
        this.items = items;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
