/*
 * Read-only Gson adapter that builds a Channel from one JSON object. read walks the object's keys
 * and fills scalar fields directly; it hands Positions to parseChannels and parseChannel, parses
 * ChannelShapes in an inline loop and passes each Services entry to StreamParser.parseStream,
 * while unknown keys are skipped. Channel ids are pushed down into positions and shapes while
 * reading, so the id current at that moment matters. After all keys are read, a channel whose id
 * is still 0 takes its id from the static Position value. write always throws.
 */
package com.dorvovex.tv.channel.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.channel.ChannelPosition;
import com.dorvovex.tv.model.channel.ChannelShape;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;
import com.dorvovex.tv.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChannelParser extends TypeAdapter<Channel> {
    /**
     * One date parser per adapter instance, shared by every Start and End value of every channel
     * it reads.
     */
    DateUtils.DateParser timeParser = new DateUtils.DateParser();

    /**
     * Reads one position object; a missing key leaves the matching setter uncalled, and blank
     * Start or End text gives -1 without being parsed.
     */
    private ChannelPosition parseChannel(final int channelId, final JsonReader reader) throws IOException {
        ChannelPosition cp = new ChannelPosition();

        reader.beginObject();
        while (reader.hasNext()) {
            String switchCase = reader.nextName();
            switch (switchCase) {
                case "Position": {
                    cp.setPosition(JsonUtils.readIntOrNegOne(reader));
                    break;
                }
                case "Start": {
                    String dateString = JsonUtils.readStringOrEmpty(reader);
                    // -1 marks an absent start; only non-blank text reaches the parser, and its
                    // exceptions are not caught here.
                    long startMs = -1;

                    if (!StringUtils.isNullOrBlank(dateString)) {
                        startMs = timeParser.parseDateTime(dateString);
                    }

                    cp.setStartMillis(startMs);
                    break;
                }
                case "End": {
                    String dateString = JsonUtils.readStringOrEmpty(reader);
                    long endMs = -1;

                    if (!StringUtils.isNullOrBlank(dateString)) {
                        endMs = timeParser.parseDateTime(dateString);
                    }

                    cp.setEndMillis(endMs);
                    break;
                }
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Every entry of one channel carries the caller's channel id.
        cp.setChannelId(channelId);
        return cp;
    }

    /**
     * Reads the Positions array in order and stamps each entry with channelId; an empty array
     * gives an empty list.
     */
    private List<ChannelPosition> parseChannels(final int channelId, final JsonReader reader) throws IOException {
        List<ChannelPosition> channels = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            channels.add(parseChannel(channelId, reader));
        }
        reader.endArray();
        return channels;
    }

    @Override
    public Channel read(final JsonReader reader) throws IOException {
        reader.beginObject();
        Channel channel = new Channel();
        // Held aside rather than stored on the channel: it only feeds the id fallback at the end,
        // and it stays 0 if the key is absent.
        int staticPosition = 0;

        while (reader.hasNext()) {
            // Keys may arrive in any order, and fields whose keys never appear keep the Channel
            // defaults.
            switch (reader.nextName()) {
                case "Identifier":
                    String id = JsonUtils.readStringOrEmpty(reader);
                    // A non-numeric identifier leaves the channel id unchanged and keeps the raw
                    // text as the radio channel id instead; for example "R12" prints a stack trace
                    // and is stored through setRadioChannelId.
                    try {
                        channel.setId(Integer.parseInt(id));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        if (id != null) {
                            channel.setRadioChannelId(id);
                        }
                    }
                    break;
                case "Title":
                    channel.setTitle(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Positions":
                    // Uses the id known so far, so if Identifier comes after Positions in the
                    // JSON, the positions get the earlier id; the fallback below can patch those
                    // still at 0.
                    channel.setPositions(parseChannels(channel.getId(), reader));
                    break;
                case "Bouquets":
                    // Bouquet references are kept as strings here, unlike the integer items of
                    // Bouquet.
                    List<String> bouquets = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        bouquets.add(JsonUtils.readStringOrEmpty(reader));
                    }
                    reader.endArray();
                    channel.setBouquets(bouquets);
                    break;
                case "Visibility":
                    // Any text other than Hidden, in any case, counts as visible, so an unknown
                    // value shows the channel.
                    channel.setVisibility(!"Hidden".equalsIgnoreCase(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "State":
                    // Likewise, any value other than Inactive marks the channel active.
                    channel.setState(!"Inactive".equalsIgnoreCase(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "Position":
                    staticPosition = JsonUtils.readIntOrNegOne(reader);
                    break;
                case "Languages":
                    List<String> languages = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        languages.add(JsonUtils.readStringOrEmpty(reader));
                    }
                    reader.endArray();
                    channel.setLanguages(languages);
                    break;
                case "ChargeType":
                    channel.setChargeType(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "ChannelShapes":
                    reader.beginArray();
                    List<ChannelShape> shapes = new ArrayList<>();
                    while (reader.hasNext()) {
                        ChannelShape shape = new ChannelShape();

                        // Each array element is read as its own object, and unknown keys inside it
                        // are skipped.
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "Identifier":
                                    shape.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                                    break;
                                case "Shape":
                                    String shapeName = JsonUtils.readStringOrEmpty(reader);
                                    // Shape names map to the fixed codes written here; any other
                                    // name leaves the shape unset.
                                    switch (shapeName) {
                                        case "UHD":
                                            shape.setShape(4);
                                            break;
                                        case "HD":
                                            shape.setShape(3);
                                            break;
                                        case "SD":
                                            shape.setShape(2);
                                            break;
                                        case "APPChannel":
                                            shape.setShape(1);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case "IsEncrypted": {
                                    shape.setEncrypted(JsonUtils.readBooleanOrFalse(reader));
                                    break;
                                }
                                case "IsOTTEncrypted" : {
                                    shape.setOttEncrypted(JsonUtils.readBooleanOrFalse(reader));
                                    break;
                                }
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                        // Takes the channel id as read so far; unlike positions, shapes are not
                        // revisited by the fallback after the loop.
                        shape.setChannelId(channel.getId());
                        shapes.add(shape);
                    }
                    reader.endArray();
                    channel.setChannelShapes(shapes);
                    break;
                // Services is an object keyed by service name; each known key holds one
                // availability object parsed by StreamParser, and unknown services are skipped
                // whole.
                case "Services":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "IPTV.ReplayTV":
                                channel.setIptvReplayTv(StreamParser.parseStream(reader));
                                break;
                            case "IPTV.NPVR":
                                channel.setIptvNpvr(StreamParser.parseStream(reader));
                                break;
                            case "IPTV.LiveTV":
                                channel.setIptvLiveTv(StreamParser.parseStream(reader));
                                break;
                            case "IPTV.LiveTV_PIP":
                                channel.setIptvLiveTvPip(StreamParser.parseStream(reader));
                                break;
                            case "IPTV.Timeshift":
                                channel.setIptvTimeShift(StreamParser.parseStream(reader));
                                break;
                            case "IPTV.Radio":
                                channel.setIptvRadio(StreamParser.parseStream(reader));
                                break;
                            case "IPTV.AppChannel":
                                channel.setIptvAppChannel(StreamParser.parseStream(reader));
                                break;
                            case "OTT.LiveTV":
                                channel.setOttLiveTv(StreamParser.parseStream(reader));
                                break;
                            case "OTT.Timeshift":
                                channel.setOttTimeShift(StreamParser.parseStream(reader));
                                break;
                            case "OTT.ReplayTV":
                                channel.setOttReplayTv(StreamParser.parseStream(reader));
                                break;
                            case "OTT.NPVR":
                                channel.setOttvNpvr(StreamParser.parseStream(reader));
                                break;
                            default:
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Without a numeric identifier the channel id is derived from its static position
        if (channel.getId() == 0) {
            // A zero position leaves the id at 0, since there is nothing to derive it from.
            if (staticPosition != 0) {
                // Positions from 8000 up are folded to their remainder plus one: 8005 gives 5 + 1
                // = 6, 8000 gives 1 and 16003 gives 4; values below 8000 are used as they are.
                if (staticPosition >= 8000) {
                    int offset = staticPosition % 8000;
                    staticPosition = offset + 1;
                }
                channel.setId(staticPosition);
                if (channel.getPositions() != null && channel.getPositions().size() > 0) {
                    for (ChannelPosition p : channel.getPositions()) {
                        // Only positions still carrying id 0 take the derived id; the others keep
                        // theirs.
                        if (p.getChannelId() == 0) {
                            p.setChannelId(staticPosition);
                        }
                    }
                }
            }
        }
        reader.endObject();
        return channel;
    }

    @Override
    public void write(final JsonWriter writer, final Channel channel) throws IOException {
        // The adapter only reads; handing a Channel to Gson for output through it throws.
        throw new UnsupportedOperationException("");
    }
}
