/*
 * Reads JSON from a b_2 reader and pushes each recognised value into a sink, listener or model
 * object rather than returning a finished model; readContentEntry is the one method that returns
 * something, a Person. Every method pairs reader.m() with reader.p() or reader.l() with reader.o()
 * around its loop, and sends unrecognised keys to reader.C(). readNodeRelations reaches people
 * through readContentEntry, readPerson, readItemNodes and readImageLink, which together fill one
 * Person per relation target. Scalar values mostly come from JsonUtils helpers, while readAsset
 * reads straight from the reader.
 */
package com.dorvovex.tv.data.api.parser;

import b.d.c.d.b_2;

import com.dorvovex.tv.content.model.Award;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.data.api.model.AvailabilityListener;
import com.dorvovex.tv.data.api.model.ContentSink;
import com.dorvovex.tv.json.EnumMappers;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.schedule.json.ProgramDetailsSink;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContentParser {

    /**
     * Collects one TechnicalInfo for each flag whose value reads as true, and false flags and
     * unknown keys add nothing. Entries follow key order in the input, so
     * {"Stereo":true,"Subtitles":true} yields codes 11 then 10.
     */
    public static void readAudioTracks(final b_2 reader, final ProgramDetailsSink listener) throws IOException {
        reader.m();
        final List<TechnicalInfo> result = new ArrayList<>();
        while (reader.r()) {
            TechnicalInfo value = null;
            switch (reader.y()) {
                case "NarratedAudio":
                    if (JsonUtils.readBooleanOrFalse(reader)) {
                        value = new TechnicalInfo(12);
                    }
                    break;
                case "Stereo":
                    if (JsonUtils.readBooleanOrFalse(reader)) {
                        value = new TechnicalInfo(11);
                    }
                    break;
                case "MultiTone":
                    if (JsonUtils.readBooleanOrFalse(reader)) {
                        value = new TechnicalInfo(13);
                    }
                    break;
                case "Subtitles":
                    if (JsonUtils.readBooleanOrFalse(reader)) {
                        value = new TechnicalInfo(10);
                    }
                    break;
                case "HearingImpaired":
                    if (JsonUtils.readBooleanOrFalse(reader)) {
                        value = new TechnicalInfo(14);
                    }
                    break;
                case "DolbySurround":
                    if (JsonUtils.readBooleanOrFalse(reader)) {
                        value = new TechnicalInfo(15);
                    }
                    break;
                default:
                    reader.C();
            }
            if (value != null) {
                result.add(value);
            }
        }
        // Called even when no flag was true, so the sink always receives a list, possibly empty,
        // unlike readNodeRelations and readEvents, which skip empty lists.
        listener.setAwards(result);

        reader.p();
    }


    /**
     * Each key goes to the sink setter named in its case, and the setter names do not follow the
     * keys (Title feeds setCode, Summary feeds setKind), so compare against this switch before
     * renaming either side.
     */
    public static void readDetails(final b_2 reader, final ProgramDetailsSink listener) throws IOException {
        reader.m();
        while (reader.r()) {
            switch (reader.y()) {
                case "Title":
                    listener.setCode(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "AgeRestrictionRating":
                    listener.setContentPath(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "OriginalLanguage":
                    listener.setDescription2(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "AgeRestrictionSystem":
                    listener.setGenre(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Summary":
                    listener.setKind(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Country":
                    listener.setChannelName(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Subtitle":
                    listener.setImageUrl(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "ReleaseDate":
                    listener.setTitle(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Language":
                    listener.setLanguage(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Rating":
                    // Rating is the only numeric key here, and readIntOr supplies 0 as its
                    // fallback.
                    listener.setPosition(JsonUtils.readIntOr(reader, 0));
                    break;
                default:
                    reader.C();
            }
        }
        reader.p();
    }

    /**
     * Scans a Nodes object for its Items array and hands each element to readImageLink, skipping
     * all other keys.
     */
    private static void readItemNodes(final b_2 reader, final Person listener) throws IOException {
        reader.m();
        while (reader.r()) {
            switch (reader.y()) {
                case "Items":
                    reader.l();
                    while (reader.r()) {
                        readImageLink(reader, listener);
                    }
                    reader.o();
                    break;
                default:
                    reader.C();
            }
        }
        reader.p();
    }

    /**
     * Kind and ContentPath may arrive in either order, so both are held until the object ends. The
     * logo is set only when Kind matches "Image", ignoring case, and a ContentPath was read. With
     * several image items in readItemNodes, setLogoContentPath is called for each one in array
     * order.
     */
    private static void readImageLink(final b_2 reader, final Person listener) throws IOException {
        reader.m();
        boolean isImage = false;
        String path = null;
        while (reader.r()) {
            switch (reader.y()) {
                case "Kind":
                    final String type = JsonUtils.readStringOrEmpty(reader);
                    isImage = "Image".equalsIgnoreCase(type);
                    break;
                case "ContentPath":
                    path = JsonUtils.readStringOrEmpty(reader);
                    break;
                default:
                    reader.C();
            }
        }
        if (isImage && path != null) {
            listener.setLogoContentPath(path);
        }
        reader.p();
    }

    /**
     * Fills a Person from a Content object: the names come from the nested Description object and
     * the logo path from Nodes.
     */
    private static void readPerson(final b_2 reader, final Person target) throws IOException {
        reader.m();
        while (reader.r()) {
            final String name = reader.y();
            switch (name) {
                case "Description":
                    // Description is read inline with its own m/p pair, and keys other than
                    // FirstName and LastName inside it are skipped.
                    reader.m();
                    while (reader.r()) {
                        final String value = reader.y();
                        switch (value) {
                            case "FirstName":
                                target.setFirstName(JsonUtils.readStringOrEmpty(reader));
                                break;
                            case "LastName":
                                target.setLastName(JsonUtils.readStringOrEmpty(reader));
                                break;
                            default:
                                reader.C();
                        }
                    }
                    reader.p();
                    break;
                case "Nodes":
                    readItemNodes(reader, target);
                    break;
                default:
                    reader.C();
            }
        }
        reader.p();
    }

    /**
     * Creates a fresh Person for each TargetNode, so relations never share a Person. A node with
     * neither Identifier nor Content still returns a Person with nothing set by this method.
     */
    private static Person readContentEntry(final b_2 reader) throws IOException {
        reader.m();
        final Person result = new Person();
        while (reader.r()) {
            final String name = reader.y();
            switch (name) {
                case "Identifier":
                    result.setId(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Content":
                    readPerson(reader, result);
                    break;
                default:
                    reader.C();
            }
        }
        reader.p();
        return result;
    }

    /**
     * Reads an array of relation objects and sorts each one by role into genres, related items,
     * actors, directors or sport actors, or into direct sink calls for Highlight, ImdbIdentifier
     * and NowReference. The list results are delivered only after the whole array is read.
     */
    public static void readNodeRelations(final b_2 reader, final ContentSink listener) throws IOException {
        final List<Person> actors = new ArrayList<>();
        final List<Person> directors = new ArrayList<>();
        final List<Person> sportActors = new ArrayList<>();
        final List<String> genres = new ArrayList<>();
        final List<SimilarItem> related = new ArrayList<>();

        reader.l();
        while (reader.r()) {
            reader.m();
            // Per-element state is reset for every relation, so a key missing from one element
            // never inherits a value from the previous element.
            String role = null, relationsType = null, targetId = null, domain = null, label = null;
            Person target = null;
            while (reader.r()) {
                final String value = reader.y();
                switch (value) {
                    case "Role":
                        role = JsonUtils.readStringOrEmpty(reader);
                        break;
                    case "Kind":
                        relationsType = JsonUtils.readStringOrEmpty(reader);
                        break;
                    case "Domain":
                        domain = JsonUtils.readStringOrEmpty(reader);
                        break;
                    case "Title":
                        label = JsonUtils.readStringOrEmpty(reader);
                        break;
                    case "TargetIdentifier":
                        targetId = JsonUtils.readStringOrEmpty(reader);
                        break;
                    case "TargetNode":
                        target = readContentEntry(reader);
                        break;
                    default:
                        reader.C();
                }
            }
            // Without a Role key the Kind value serves as the role, e.g.
            // {"Kind":"Genre","TargetIdentifier":"g1"} adds "g1" to genres. If both keys are
            // missing, the element is dropped.
            if (role == null) {
                role = relationsType;
            }
            if (role != null) {
                switch (role) {
                    case "Genre":
                        genres.add(targetId);
                        break;
                    case "Highlight":
                        // Set at once, while the array is still being read, and nothing here ever
                        // sets it back to false.
                        listener.setHighlight(true);
                        break;
                    case "Related":
                        final SimilarItem item = new SimilarItem();
                        // The item's kind comes from Kind even when the role came from Role, and
                        // Domain supplies its category.
                        item.setKind(EnumMappers.parseEntityType(relationsType));
                        item.setId(targetId);
                        item.setDomainType(EnumMappers.parseCategory(domain));
                        related.add(item);
                        break;
                    case "Actor":
                        if (target != null) {
                            // Actors take their role text from Title, while directors always get
                            // the fixed string "Director"; a relation without a TargetNode adds no
                            // person.
                            target.setRole(label);
                            actors.add(target);
                        }
                        break;
                    case "Director":
                        if (target != null) {
                            target.setRole("Director");
                            directors.add(target);
                        }
                        break;
                    case "ImdbIdentifier":
                        listener.setImdbIdentifier(targetId);
                        break;
                    case "NowReference":
                        listener.setNowReference(targetId);
                        break;
                    default:
                        // Any other role counts only for a target in the "Sport" domain and keeps
                        // its role text, e.g. Role "Coach" with Domain "Sport" adds a sport actor
                        // whose role is "Coach". Other unmatched roles are ignored.
                        if ((target != null) && (domain != null) && domain.equals("Sport")) {
                            target.setRole(role);
                            sportActors.add(target);
                        }
                }
            }
            reader.p();
        }
        reader.o();
        // An empty category leaves its setter uncalled rather than passing an empty list.
        if (!actors.isEmpty()) {
            listener.setActors(actors);
        }
        if (!directors.isEmpty()) {
            listener.setDirectors(directors);
        }
        if (!genres.isEmpty()) {
            listener.setGenres(genres);
        }
        if (!related.isEmpty()) {
            listener.setRelated(related);
        }
        if (!sportActors.isEmpty()) {
            listener.setSportActors(sportActors);
        }
    }

    /**
     * Each key is passed to the listener as soon as it is read, so when the array holds several
     * objects, the later object's values are set after the earlier ones. One DateParser serves the
     * whole array.
     */
    public static void readAvailability(final b_2 reader, final AvailabilityListener listener) throws IOException {
        final DateUtils.DateParser parser = new DateUtils.DateParser();
        reader.l();
        while (reader.r()) {
            reader.m();
            while (reader.r()) {
                final String name = reader.y();
                switch (name) {
                    case "AvailabilityStart":
                        listener.setAvailabilityStart(parser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
                        break;
                    case "AvailabilityEnd":
                        listener.setAvailabilityEnd(parser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
                        break;
                    case "Price":
                        // Price is read with readDoubleOrNegOne and is the only numeric key in
                        // this method.
                        listener.setPrice(JsonUtils.readDoubleOrNegOne(reader));
                        break;
                    case "Currency":
                        listener.setCurrency(JsonUtils.readStringOrEmpty(reader));
                        break;
                    default:
                        reader.C();
                }
            }
            reader.p();
        }
        reader.o();
    }

    /**
     * Builds one Award per array element and adds it even when none of its keys were recognised,
     * so setRelations runs whenever the array had at least one element.
     */
    public static void readEvents(final b_2 reader, final ProgramDetailsSink listener) throws IOException {
        final DateUtils.DateParser parser = new DateUtils.DateParser();
        final List<Award> events = new ArrayList<>();
        reader.l();
        while (reader.r()) {
            final Award e = new Award();
            reader.m();
            while (reader.r()) {
                final String name = reader.y();
                switch (name) {
                    case "Festival":
                        e.setFestival(JsonUtils.readStringOrEmpty(reader));
                        break;
                    case "Title":
                        e.setTitle(JsonUtils.readStringOrEmpty(reader));
                        break;
                    case "Category":
                        e.setCategory(JsonUtils.readStringOrEmpty(reader));
                        break;
                    case "Date":
                        e.setDate(parser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
                        break;
                    default:
                        reader.C();
                }
            }
            reader.p();
            events.add(e);
        }
        reader.o();
        if (!events.isEmpty()) {
            listener.setRelations(events);
        }
    }

    /**
     * Fills an existing Asset in place. Unlike the other methods, it reads values through
     * reader.A() and reader.w() rather than the JsonUtils helpers, and it skips unknown keys as
     * the others do.
     */
    public static void readAsset(final b_2 reader, final Asset object) throws IOException {
        reader.m();
        while (reader.r()) {
            final String name = reader.y();
            switch (name) {
                case "Identifier":
                    object.setIdentifier(reader.A());
                    break;
                case "SeasonIdentifier":
                    object.setSeasonIdentifier(reader.A());
                    break;
                case "Season":
                    object.setSeasonNumber(reader.w());
                    break;
                case "Episode":
                    object.setEpisodeNumber(reader.w());
                    break;
                case "GlobalSeriesIdentifier":
                    object.setSeriesIdentifier(reader.A());
                    break;
                default:
                    reader.C();
            }
        }
        reader.p();
    }
}
