/*
 * Generic item holder whose getItems returns an empty list instead of null when nothing was set.
 */
package com.dorvovex.tv.data.api.model;

import java.util.Collections;
import java.util.List;

public abstract class ItemList<T> {

    private List<T> items;

    public List<T> getItems() {
        return items == null ? Collections.<T>emptyList() : items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
