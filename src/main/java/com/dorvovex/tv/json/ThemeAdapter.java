/*
 * Reads one JSON screen object into a ScreenResponse, putting simple keys straight into fields and
 * handing nested parts to other readers. Each "Images" element goes to ContentRefAdapter, the
 * "Banners" value goes to PanelListAdapter, and the "Texts" object goes to an inline loop that
 * builds a Label. Unknown keys are skipped so the reader stays aligned with the object. Writing is
 * not supported.
 */
package com.dorvovex.tv.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.layout.api.model.ContentRef;
import com.dorvovex.tv.layout.api.model.Label;
import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends TypeAdapter<ScreenResponse> {

    /**
     * Both adapters are created once per ThemeAdapter and reused for every screen it reads.
     */
    private PanelListAdapter bannerAdapter = new PanelListAdapter();
    private ContentRefAdapter textAdapter = new ContentRefAdapter();

    @Override
    public ScreenResponse read(JsonReader reader) throws IOException {
        reader.beginObject();
        ScreenResponse screen = new ScreenResponse();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "Images":
                    // A new list is built for each "Images" key and replaces any earlier one, so
                    // an empty array sets an empty list rather than leaving the field unset.
                    reader.beginArray();
                    List<ContentRef> images = new ArrayList<>();
                    while (reader.hasNext()) {
                        images.add(textAdapter.read(reader));
                    }
                    screen.setDomains(images);
                    reader.endArray();
                    break;
                case "Theme":
                    screen.setName(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Type":
                    screen.setVersion(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Identifier":
                    screen.setScreenId(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "BackgroundColor":
                    screen.setLayout(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Texts":
                    // A new Label is built each time the key appears, so only the last "Texts"
                    // object survives. Its Title, Quote and SubQuote fill key, text and link, and
                    // other inner keys are skipped.
                    Label label = new Label();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "Title":
                                label.setKey(JsonUtils.readStringOrEmpty(reader));
                                break;
                            case "Quote":
                                label.setText(JsonUtils.readStringOrEmpty(reader));
                                break;
                            case "SubQuote":
                                label.setLink(JsonUtils.readStringOrEmpty(reader));
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    screen.setHeader(label);
                    reader.endObject();
                    break;
                case "Banners":
                    // The whole Banners value is handed over, so the adapter must consume exactly
                    // one value for the outer loop to stay in step.
                    screen.setPanels(bannerAdapter.read(reader));
                    break;
                case "ClientExpirationSeconds":
                    // Text that is not a decimal int in range, such as an empty string, makes
                    // parseInt throw NumberFormatException and leaves the page count unset.
                    String expiration = JsonUtils.readStringOrEmpty(reader);
                    try {
                        screen.setPageCount(Integer.parseInt(expiration));
                    } catch (NumberFormatException e) {
                        // Keep the existing page count.
                    }
                    break;
                default:
                    // skipValue consumes a nested object or array whole, so unknown keys of any
                    // shape are accepted.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return screen;
    }

    @Override
    public void write(JsonWriter out, ScreenResponse value) throws IOException {
        throw new UnsupportedOperationException();
    }

}
