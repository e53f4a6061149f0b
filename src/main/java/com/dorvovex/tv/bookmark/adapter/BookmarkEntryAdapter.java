/*
 * Reads one bookmark entry from a reader into a new BookmarkEntry, switching on each field name
 * and converting its value. Timestamp becomes a long and PositionPercentage a double. Domain and
 * Type pass through EnumMappers to integer codes, and Items is cut down to its first string.
 * BookmarkListAdapter calls this once per list element, and writing throws
 * UnsupportedOperationException.
 */
package com.dorvovex.tv.bookmark.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.json.EnumMappers;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookmarkEntryAdapter extends I<BookmarkEntry> {

    @Override
    public void a(d_2 writer, BookmarkEntry value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public BookmarkEntry a(b_2 reader) throws IOException {
        reader.m();
        BookmarkEntry result = new BookmarkEntry();
        while (reader.r()) {
            switch (reader.y()) {
                case "Identifier":
                    result.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Timestamp":
                    // Timestamp is taken as a number as it stands, not parsed from a date string
                    // as the asset and device adapters do.
                    result.setTimestamp(JsonUtils.readLongOrNegOne(reader));
                    break;
                case "Position":
                    // Position stays a string, while the percentage is read as a double.
                    result.setPosition(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "PositionPercentage":
                    result.setPositionPercentage(JsonUtils.readDoubleOrNegOne(reader));
                    break;
                case "Domain":
                    result.setDomain(EnumMappers.parseCategory(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "Type":
                    result.setType(EnumMappers.parseFavoriteType(JsonUtils.readStringOrEmpty(reader)));
                    break;
                // Only the first element is kept, so ["a","b"] gives "a". An empty array leaves
                // Items unset.
                case "Items":
                    reader.l();
                    List<String> items = new ArrayList<>();
                    while (reader.r()) {
                        items.add(JsonUtils.readStringOrEmpty(reader));
                    }
                    reader.o();
                    if (!items.isEmpty()) {
                        result.setItems(items.get(0));
                    }
                    break;
                default:
                    // Fields not named above go to reader.C() and keep their defaults. Completed
                    // is never set here, so it stays false.
                    reader.C();
            }
        }
        reader.p();
        return result;
    }
}
