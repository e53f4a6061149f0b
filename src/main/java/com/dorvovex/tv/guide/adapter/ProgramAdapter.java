/*
 * Reads one Program from the reader by matching each key in a loop against a fixed set of exact,
 * case-sensitive names and passing the value to the matching setter. Scalar keys are read with
 * JsonUtils helpers, while Domain and Kind go through EnumMappers and are stored as int codes.
 * Array keys are collected into a fresh ArrayList each, which is set on the Program once its inner
 * loop ends; Images entries are delegated to ContentRefAdapter and Children entries to
 * NodeAdapter. The two nested adapters are held as fields and reused on every call. The write
 * method is empty, so a Program can only be read, never written.
 */
package com.dorvovex.tv.guide.adapter;

import b.d.c.I;

import com.dorvovex.tv.guide.model.Node;
import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.json.ContentRefAdapter;
import com.dorvovex.tv.json.EnumMappers;
import com.dorvovex.tv.layout.api.model.ContentRef;
import com.dorvovex.tv.util.JsonUtils;
import com.dorvovex.tv.util.Language;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProgramAdapter extends I<Program> {

    /**
     * One instance reads every Images entry across all calls to this adapter.
     */
    private ContentRefAdapter imageAdapter = new ContentRefAdapter();
    /**
     * Reused for every Children entry; NodeAdapter in turn reads each node's own children as
     * Section objects.
     */
    private NodeAdapter nodeAdapter = new NodeAdapter();

    /**
     * Read and return a new {@code Program} instance from
     * the given {@link b.d.c.d.b_2}
     *
     * @param in {@link b.d.c.d.b_2} to read from
     * @return the unmarshalled {@code Program} instance
     * @throws IOException if anything goes wrong
     */
    @Override
    public Program a(b.d.c.d.b_2 in) throws IOException {
        // A key missing from the input leaves its field at the Java default: null for strings and
        // lists, 0 for ints. That default is distinct from anything the JsonUtils helpers return
        // for a key that is present.
        Program result = new Program();

        in.m();
        while (in.r()) {
            // Matching is exact: a key such as "title" in lower case does not hit any case and
            // lands in the default branch.
            switch (in.y()) {
                case "Identifier":
                    result.setIdentifier(JsonUtils.readStringOrEmpty(in));
                    break;
                case "Title":
                    result.setTitle(JsonUtils.readStringOrEmpty(in));
                    break;
                case "OriginalTitle":
                    result.setOriginalTitle(JsonUtils.readStringOrEmpty(in));
                    break;
                case "Country":
                    result.setCountry(JsonUtils.readStringOrEmpty(in));
                    break;
                case "Rating":
                    // Rating and AgeRestriction share the same int helper, so the two fields treat
                    // their input in the same way.
                    result.setRating(JsonUtils.readIntOrNegOne(in));
                    break;
                case "AgeRestriction":
                    result.setAgeRestriction(JsonUtils.readIntOrNegOne(in));
                    break;
                case "Summary":
                    result.setSummary(JsonUtils.readStringOrEmpty(in));
                    break;
                case "Domain":
                    // The category text becomes an int code inside EnumMappers; the mapping from
                    // names to numbers lives there, not here.
                    result.setDomain(EnumMappers.parseCategory(in.A()));
                    break;
                case "Kind":
                    result.setKind(EnumMappers.parseEntityType(in.A()));
                    break;
                case "Keywords":
                    // A new list is built each time the key occurs, so a key that repeats replaces
                    // the earlier list instead of adding to it.
                    List<String> keywords = new ArrayList<>();
                    in.l();
                    while (in.r()) {
                        keywords.add(JsonUtils.readStringOrEmpty(in));
                    }
                    in.o();
                    result.setKeywords(keywords);
                    break;
                case "Languages":
                    List<Language> languages = new ArrayList<>();
                    in.l();
                    while (in.r()) {
                        // Each name is passed to Language.findByName and whatever it returns is
                        // added, so the list keeps one entry per array element, including names
                        // that do not match.
                        languages.add(Language.findByName(JsonUtils.readStringOrEmpty(in)));
                    }
                    in.o();
                    result.setLanguages(languages);
                    break;
                case "Images":
                    List<ContentRef> contentRefs = new ArrayList<>();
                    in.l();
                    while (in.r()) {
                        contentRefs.add(imageAdapter.a(in));
                    }
                    in.o();
                    result.setImages(contentRefs);
                    break;
                case "Genres":
                    List<String> genres = new ArrayList<>();
                    in.l();
                    while (in.r()) {
                        genres.add(JsonUtils.readStringOrEmpty(in));
                    }
                    in.o();
                    result.setGenres(genres);
                    break;
                case "Children":
                    List<Node> children = new ArrayList<>();
                    in.l();
                    while (in.r()) {
                        // Each element is read as a full Node, which includes its Series season
                        // and its Section children.
                        children.add(nodeAdapter.a(in));
                    }
                    in.o();
                    result.setChildren(children);
                    break;
                default:
                    // Any key not listed above lands here, including Series, which only
                    // NodeAdapter reads.
                    in.C();
                    break;
            }
        }
        in.p();

        return result;
    }

    /**
     * Does nothing, as writing a {@code Program} is not supported.
     *
     * @param out   {@link b.d.c.d.d_2} that is left untouched
     * @param value {@link Program} that is not written
     */
    @Override
    public void a(b.d.c.d.d_2 out, Program value) throws IOException {
    }
}
