/*
 * Builds a LocalizedTitleList from a record whose Nodes field holds an Items list. Each item
 * becomes one LocalizedTitle through readRelation and is added in input order. readRelation takes
 * the title and language from Content.Description and the identifier from the Relations entry
 * whose Role is GenreId. All other names at every level go to C(), and writing does nothing.
 */
package com.dorvovex.tv.schedule.json;

import b.d.c.I;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.LocalizedTitleList;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class GenreAdapter extends I<LocalizedTitleList> {
    /**
     * A LocalizedTitle is returned even when none of its fields appear, so every item in Items
     * yields one list entry. Fields that never appear keep the values a new LocalizedTitle starts
     * with.
     */
    private LocalizedTitle readRelation(b.d.c.d.b_2 reader) throws IOException {
        LocalizedTitle localizedTitle = new LocalizedTitle();
        reader.m();
        while (reader.r()) {
            String name = reader.y();
            switch (name) {
                case "Content":
                    reader.m();
                    while (reader.r()) {
                        String n = reader.y();
                        switch (n) {
                            // Title and Language may come in either order, and a repeated name
                            // overwrites the earlier value.
                            case "Description":
                                reader.m();
                                while (reader.r()) {
                                    String nn = reader.y();
                                    switch (nn) {
                                        case "Title":
                                            localizedTitle.setTitle(JsonUtils.readStringOrEmpty(reader));
                                            break;
                                        case "Language":
                                            localizedTitle.setLanguage(JsonUtils.readStringOrEmpty(reader));
                                            break;
                                        default:
                                            reader.C();
                                    }
                                }
                                reader.p();
                                break;
                            default:
                                reader.C();
                        }
                    }
                    reader.p();
                    break;
                case "Relations":
                    reader.l();
                    // Each relation is checked on its own; the GenreId one sets the identifier.
                    String targetIdentifier, role;
                    while (reader.r()) {
                        // Resetting both values to empty for each entry stops a Role from a
                        // previous entry carrying over. With [{Role: GenreId, TargetIdentifier:
                        // g7}, {TargetIdentifier: x}], the second entry has role "" and cannot
                        // replace g7 with x.
                        targetIdentifier = role = "";
                        reader.m();
                        while (reader.r()) {
                            String n = reader.y();
                            switch (n) {
                                case "Role":
                                    role = JsonUtils.readStringOrEmpty(reader);
                                    break;
                                case "TargetIdentifier":
                                    targetIdentifier = JsonUtils.readStringOrEmpty(reader);
                                    break;
                                default:
                                    reader.C();
                            }
                        }
                        reader.p();
                        // The role check runs only after the whole entry has been read, so Role
                        // and TargetIdentifier may come in either order. If several entries carry
                        // GenreId, the last one's target wins.
                        if ("GenreId".equals(role)) {
                            localizedTitle.setIdentifier(targetIdentifier);
                        }
                    }
                    reader.o();
                    break;
                default:
                    reader.C();
            }
        }
        reader.p();

        return localizedTitle;
    }

    /**
     * Only Nodes.Items feeds the list; any other name at the top level or inside Nodes goes to
     * C().
     */
    @Override
    public LocalizedTitleList a(b.d.c.d.b_2 reader) throws IOException {
        reader.m();
        LocalizedTitleList titles = new LocalizedTitleList();

        while (reader.r()) {
            String name = reader.y();
            switch (name) {
                case "Nodes":
                    reader.m();
                    while (reader.r()) {
                        String n = reader.y();
                        switch (n) {
                            case "Items":
                                reader.l();
                                while (reader.r()) {
                                    titles.addTitle(readRelation(reader));
                                }
                                reader.o();
                                break;
                            default:
                                reader.C();
                        }
                    }
                    reader.p();
                    break;
                default:
                    reader.C();
            }
        }

        reader.p();
        return titles;
    }

    @Override
    public void a(b.d.c.d.d_2 out, LocalizedTitleList value) throws IOException {
        // Read-only adapter: writing does nothing.
    }
}
