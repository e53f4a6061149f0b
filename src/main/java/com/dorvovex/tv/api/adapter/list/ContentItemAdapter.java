/*
 * Gson TypeAdapter that turns one entry object into a Season. The top level supplies the id,
 * offers and relations, and the "Content" object is passed to SeasonReader, which fills the same
 * Season in place.
 */
package com.dorvovex.tv.api.adapter.list;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.data.api.model.ContentSink;
import com.dorvovex.tv.data.api.parser.ContentParser;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.api.adapter.detail.SeasonReader;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.catalog.json.OfferParser;

import java.io.IOException;
import java.util.List;

/**
 * Adapter parsing a single entry into a {@link Season}
 */
public class ContentItemAdapter extends TypeAdapter<Season> {

    @Override
    public void write(JsonWriter out, Season value) throws IOException {
    }

    @Override
    public Season read(JsonReader in) throws IOException {
        Season result = new Season();
        List<Offer> offers = null;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "Identifier":
                    result.setId(in.nextString());
                    break;
                case "Availabilities":
                    offers = OfferParser.parseOffers(b.d.c.d.b_2.of(in));
                    break;
                case "Content":
                    // The return value can be ignored because readItem fills and returns the
                    // non-null season it is given.
                    SeasonReader.readItem(result, in);
                    break;
                case "Relations":
                    ContentParser.readNodeRelations(b.d.c.d.b_2.of(in), (ContentSink) result);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Offers are set after the whole object is read, so they replace the empty availability
        // list SeasonReader creates, whichever order "Content" and "Availabilities" appear in.
        // Without an "Availabilities" key, the season keeps whatever availabilities the content
        // parse left.
        if (offers != null) result.setAvailabilities(offers);
        return result;
    }
}
