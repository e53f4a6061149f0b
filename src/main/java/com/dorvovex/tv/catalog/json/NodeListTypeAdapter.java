package com.dorvovex.tv.catalog.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.model.content.AttributeList;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads Nodes.Items into an AttributeList, one Attribute per item in array order. An object
 * without Nodes yields an empty list.
 */
public class NodeListTypeAdapter extends TypeAdapter<AttributeList> {
    /**
     * The target's names list must already exist; readAvailability creates it just before calling.
     * Each element is read as an object with a single field, and only SubscriptionIdentifier
     * values are appended.
     */
    private static void readSubscriptionIds(JsonReader _Jb, Attribute _Target) throws IOException {
        _Jb.beginArray();
        while (_Jb.hasNext()) {
            _Jb.beginObject();
            String _N = _Jb.nextName();
            switch (_N) {
                case "SubscriptionIdentifier":
                    String _SubscriptionId = JsonUtils.readStringOrEmpty(_Jb);
                    _Target.getNames().add(_SubscriptionId);
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
            _Jb.endObject();
        }
        _Jb.endArray();
    }

    /**
     * Maps Identifier to key, Kind to value and rank, and Content.Description.Language to label.
     */
    public static Attribute readAvailability(JsonReader _Jb) throws IOException {
        final Attribute _Target = new Attribute();

        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Identifier":
                    _Target.setKey(JsonUtils.readStringOrEmpty(_Jb));
                    break;
                case "Kind":
                    final String _Type = JsonUtils.readStringOrEmpty(_Jb);
                    _Target.setValue(_Type);

                    // Exact, case-sensitive match. Any other kind, including an empty string, gets
                    // rank 0.
                    switch (_Type) {
                        case "SubscriptionStore":
                            _Target.setRank(1);
                            break;
                        case "NowSubscriptionStore":
                            _Target.setRank(2);
                            break;
                        default:
                            _Target.setRank(0);
                            break;
                    }
                    break;
                case "Content":
                    readDescription(_Jb, _Target);
                    break;
                case "Availabilities":
                    // A fresh list for each Availabilities key, so a repeated key replaces earlier
                    // ids instead of adding to them.
                    _Target.setNames(new ArrayList<String>());
                    readSubscriptionIds(_Jb, _Target);
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();

        return _Target;
    }

    private static void readDescription(JsonReader _Jb, Attribute _A) throws IOException {
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Description":
                    readLanguage(_Jb, _A);
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();
    }

    private static void readLanguage(JsonReader _Jb, Attribute _A) throws IOException {
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Language":
                    _A.setLabel(JsonUtils.readStringOrEmpty(_Jb));
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();
    }

    @Override
    public void write(JsonWriter out, AttributeList value) throws IOException {
        // Only reading is supported
    }

    @Override
    public AttributeList read(JsonReader _Jb) throws IOException {
        _Jb.beginObject();

        final AttributeList _L = new AttributeList();

        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Nodes":
                    _Jb.beginObject();
                    while (_Jb.hasNext()) {
                        String _Ni = _Jb.nextName();
                        switch (_Ni) {
                            case "Items":
                                _Jb.beginArray();
                                while (_Jb.hasNext()) {
                                    _L.addAttribute(readAvailability(_Jb));
                                }
                                _Jb.endArray();
                                break;
                            default:
                                _Jb.skipValue();
                                break;
                        }
                    }
                    _Jb.endObject();
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();

        return _L;
    }
}
