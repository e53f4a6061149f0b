/*
 * Carries one bookmark as a TypedItems of type "Bookmark" for a single item, plus its position and
 * percentage as strings.
 */
package com.dorvovex.tv.bookmark.model;

import b.d.c.a.c_2;

public class Bookmark extends TypedItems {

    @c_2("Position")
    private String position;
    @c_2("PositionPercentage")
    private String positionPercentage;

    public Bookmark(String item, String pos, String percent) {
        super(item, "Bookmark");
        position = pos;
        positionPercentage = percent;
    }
}
