/*
 * Turns one JSON content object into a Section, storing each known key in a Section field and
 * turning coded strings into ints through EnumMappers. The nested "Series" and
 * "AvailabilitiesSummary" objects are walked inline, "Visibility" goes to ContentListAdapter and
 * each "Images" entry goes to ContentRefAdapter. Images are buffered during the walk and applied
 * only after the object is closed, so the "Images" key may appear anywhere. read starts from a new
 * Section, while readInto can fill an existing one. Writing is not supported.
 */
package com.dorvovex.tv.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.layout.api.model.ContentRef;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContentItemAdapter extends TypeAdapter<Section> {

    private ContentListAdapter filterListAdapter = new ContentListAdapter();
    private ContentRefAdapter itemAdapter = new ContentRefAdapter();

    @Override
    public Section read(JsonReader reader) throws IOException {
        return readInto(reader, null);
    }

    /**
     * Fills included when it is non-null and a new Section otherwise. Keys missing from the JSON
     * leave the fields of included unchanged, and SVOD and NOW entries are appended to the lists
     * returned by getLabels and getKeywords rather than replacing them. The reader must be at the
     * start of an object, and the final endObject leaves it just past that object.
     */
    public Section readInto(JsonReader reader, Section included) throws IOException {
        reader.beginObject();
        // Images are collected here rather than applied at once, because which image wins depends
        // on the whole list.
        List<ContentRef> images = new ArrayList<>();
        Section curContent = included != null ? included : new Section();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "Series":
                    // Reads the fields of the nested Series object and skips its unknown inner
                    // keys, so the following endObject closes exactly this object.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "SeasonIdentifier":
                                curContent.setThumbnail(JsonUtils.readStringOrEmpty(reader));
                                break;
                            case "Identifier":
                                curContent.setDescription(JsonUtils.readStringOrEmpty(reader));
                                break;
                            case "Episode":
                                curContent.setRank(JsonUtils.readIntOrNegOne(reader));
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                case "Kind":
                    // nextString is called directly, so a JSON null or object here throws instead
                    // of being read. An unknown kind maps to 0, and "Season", for example, gives
                    // 7.
                    curContent.setTotalCount(EnumMappers.parseEntityType(reader.nextString()));
                    break;
                case "Domain":
                    // Works the same way for the domain: "Recording" gives 10 and an unlisted name
                    // gives 0.
                    curContent.setPageSize(EnumMappers.parseCategory(reader.nextString()));
                    break;
                case "ReleaseDate":
                    curContent.setBadge(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Channel":
                    curContent.setPosition(JsonUtils.readIntOrNegOne(reader));
                    break;
                case "AvailabilitiesSummary":
                    reader.beginObject();

                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            // Every element is parsed, but each call overwrites the weight, so
                            // only the last offer type remains. For example, ["Buy","Rent"] leaves
                            // 2, and an empty array leaves the weight untouched.
                            case "TVOD":
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    curContent.setWeight(EnumMappers.parseOfferType(JsonUtils.readStringOrEmpty(reader)));
                                }
                                reader.endArray();
                                break;
                            case "SVOD":
                                reader.beginArray();
                                // Values are appended one at a time, so a reused Section also
                                // keeps its earlier labels.
                                while (reader.hasNext()) {
                                    curContent.getLabels().add(JsonUtils.readStringOrEmpty(reader));
                                }
                                reader.endArray();
                                break;
                            case "NOW":
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    curContent.getKeywords().add(JsonUtils.readStringOrEmpty(reader));
                                }
                                reader.endArray();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                case "Identifier":
                    curContent.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Title":
                    curContent.setSubtitle(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "ProgramIdentifier":
                    curContent.setImageUrl(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Target":
                    curContent.setCaption(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "End":
                    curContent.setExpiresAt(JsonUtils.readDateMillis(reader));
                    break;
                case "Start":
                    curContent.setUpdatedAt(JsonUtils.readDateMillis(reader));
                    break;
                case "Lastname":
                    curContent.setIcon(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Firstname":
                    curContent.setColor(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "AwardsCount":
                    curContent.setCount(JsonUtils.readIntOrNegOne(reader));
                    break;
                case "Languages":
                    // Unlike SVOD and NOW, Languages and Genres replace the whole list with a new
                    // one built from this array.
                    reader.beginArray();
                    List<String> languages = new ArrayList<>();
                    while (reader.hasNext()) {
                        languages.add(JsonUtils.readStringOrEmpty(reader));
                    }
                    curContent.setTags(languages);
                    reader.endArray();
                    break;
                // Each element is parsed by ContentRefAdapter and only buffered here; applyImages
                // uses the buffer after the loop.
                case "Images":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        images.add(itemAdapter.read(reader));
                    }
                    reader.endArray();
                    break;
                case "Country":
                    curContent.setTemplate(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Rating":
                    curContent.setIndex(JsonUtils.readIntOrNegOne(reader));
                    break;
                case "Genres":
                    reader.beginArray();
                    List<String> genres = new ArrayList<>();
                    while (reader.hasNext()) {
                        genres.add(JsonUtils.readStringOrEmpty(reader));
                    }
                    curContent.setGenres(genres);
                    reader.endArray();
                    break;
                case "Visibility":
                    // The value must be a JSON array of filter objects, because ContentListAdapter
                    // starts with beginArray.
                    curContent.setItems(filterListAdapter.read(reader));
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        if (!images.isEmpty()) {
            applyImages(images, curContent);
        }

        return curContent;
    }

    // Images with role 0 or 6 are ignored; role 1 additionally becomes the link.
    private void applyImages(List<ContentRef> images, Section entry) {
        // Later qualifying images overwrite earlier ones, and an image with a null path is
        // skipped. The label therefore comes from the last kept image and the link from the last
        // kept role-1 image. For example, roles 1, 2 and 6 with paths a, b and c give link a and
        // label b.
        for (ContentRef domain : images) {
            if (domain.getContentPath() != null && domain.getRole() != 0 && domain.getRole() != 6) {
                if (domain.getRole() == 1) entry.setLink(domain.getContentPath());
                entry.setLabel(domain.getContentPath());
            }
        }
    }

    @Override
    public void write(JsonWriter out, Section value) throws IOException {
        throw new UnsupportedOperationException();
    }
}
