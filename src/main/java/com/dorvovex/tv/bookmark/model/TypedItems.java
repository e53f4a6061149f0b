/*
 * Pairs a type name with one item, stored as a single-element array.
 */
package com.dorvovex.tv.bookmark.model;

import b.d.c.a.c_2;

public class TypedItems {
    @c_2("Items")
    private String[] items;
    @c_2("Type")
    private String type;

    public TypedItems(String item, String type) {
        items = new String[]{item};
        this.type = type;
    }
}
