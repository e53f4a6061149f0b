package com.dorvovex.tv.catalog.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.data.api.model.ContentSink;
import com.dorvovex.tv.data.api.model.RecordingListener;
import com.dorvovex.tv.data.api.parser.ContentParser;
import com.dorvovex.tv.schedule.json.ProgramDetailsSink;
import com.dorvovex.tv.json.EnumMappers;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson adapter that builds an Asset from a catalog content object. Unknown keys are skipped at
 * every level, so added fields do not break parsing.
 */
public class ContentTypeAdapter extends TypeAdapter<Asset> {
    /**
     * Each known key holds an array of strings. SVOD and NOW entries go into one list passed to
     * setCategories, which is always called, with an empty list if neither key is present. TVOD
     * entries can only switch flags on, never off.
     */
    private void readAvailabilitySummary(JsonReader _Jb, RecordingListener _RL) throws IOException {
        final List<String> genreList = new ArrayList<String>();
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "SVOD":
                case "NOW":
                    _Jb.beginArray();
                    while (_Jb.hasNext()) {
                        genreList.add(JsonUtils.readStringOrEmpty(_Jb));
                    }
                    break;
                case "TVOD":
                    _Jb.beginArray();
                    while (_Jb.hasNext()) {
                        // Offer types other than 1 and 2 are ignored.
                        switch (EnumMappers.parseOfferType(JsonUtils.readStringOrEmpty(_Jb))) {
                            case 1:
                                _RL.setAvailable(true);
                                break;
                            case 2:
                                _RL.setPlayable(true);
                                break;
                        }
                    }
                    break;
                default:
                    _Jb.skipValue();
                    // continue bypasses the endArray below, which only the three array cases
                    // opened; falling through would fail after skipping a non-array value.
                    continue;
            }
            _Jb.endArray();
        }
        _RL.setCategories(genreList);
        _Jb.endObject();
    }

    private void readContent(JsonReader _Jb, Asset _A) throws IOException {
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Description":
                    ContentParser.readDetails(b.d.c.d.b_2.of(_Jb), _A);
                    break;
                case "Nodes":
                    readItems(_Jb, _A);
                    break;
                case "Series":
                    ContentParser.readAsset(b.d.c.d.b_2.of(_Jb), _A);
                    break;
                case "Awards":
                    // The cast throws ClassCastException unless the Asset also implements
                    // ProgramDetailsSink.
                    ContentParser.readEvents(b.d.c.d.b_2.of(_Jb), (ProgramDetailsSink) _A);
                    break;
                case "TechnicalAttributes":
                    ContentParser.readAudioTracks(b.d.c.d.b_2.of(_Jb), _A);
                    break;
                default:
                    _Jb.skipValue();
            }
        }
        _Jb.endObject();
    }

    /**
     * Reads one entry of Nodes.Items. Fields can arrive in any order, so values are collected
     * first and applied after the loop; a repeated key keeps its last value.
     */
    private void readImage(JsonReader _Jb, Asset _A) throws IOException {
        boolean _ImgFlag = false, _PosterFlag = false, _AlbumArtFlag = false;
        String _ImageId = null;
        String _ContentPath = null;
        List<Offer> _Availabilities = null;
        int _Shape = 0;

        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Kind":
                    _ImgFlag = "Image".equalsIgnoreCase(JsonUtils.readStringOrEmpty(_Jb));
                    break;
                case "Role":
                    final String _Role = JsonUtils.readStringOrEmpty(_Jb);
                    _PosterFlag = "Poster".equalsIgnoreCase(_Role);
                    _AlbumArtFlag = "Landscape".equalsIgnoreCase(_Role);
                    break;
                case "Identifier":
                    _ImageId = JsonUtils.readStringOrEmpty(_Jb);
                    break;
                case "ContentPath":
                    _ContentPath = JsonUtils.readStringOrEmpty(_Jb);
                    break;
                case "Availabilities":
                    _Availabilities = OfferParser.parseOffers(b.d.c.d.b_2.of(_Jb));
                    break;
                // Unlisted shape strings leave the shape at 0.
                case "Shape":
                    switch (JsonUtils.readStringOrEmpty(_Jb)) {
                        case "SD":
                            _Shape = 2;
                            break;
                        case "HD":
                            _Shape = 3;
                            break;
                        case "UHD":
                            _Shape = 4;
                            break;
                        case "HD3D":
                            _Shape = 5;
                            break;
                    }
                    break;
                case "Content":
                    readContentNodes(_Jb, _A);
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }

        // Offers are kept only when a known shape was read; otherwise this item's availabilities
        // are dropped. Offers from several items accumulate on the Asset in item order.
        if (_Shape != 0 && _Availabilities != null) {
            for (Offer _Offer : _Availabilities) // Apply the shape to every offer
                _Offer.setShape(_Shape);

            final List<Offer> _StoredAvail = _A.getAvailabilities();
            if (_StoredAvail != null)
                _StoredAvail.addAll(_Availabilities);
            else
                _A.setAvailabilities(_Availabilities);
        }

        // Kind must be Image. One Role value cannot set both flags, so at most one image slot is
        // written per item.
        if (_ImgFlag && _PosterFlag) {
            _A.setName(_ImageId);
            _A.setDescription(_ContentPath);
        } else if (_ImgFlag && _AlbumArtFlag) {
            _A.setLandscapeImageId(_ImageId);
            _A.setLandscapeImageContentPath(_ContentPath);
        }

        _Jb.endObject();
    }

    private void readItems(JsonReader _Jb, Asset _A) throws IOException {
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Items":
                    _Jb.beginArray();
                    while (_Jb.hasNext()) {
                        readImage(_Jb, _A);
                    }
                    _Jb.endArray();
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();
    }

    private void readContentNodes(JsonReader _Jb, Asset _A) throws IOException {
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Nodes":
                    readNodeItems(_Jb, _A);
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();
    }

    private void readNodeItems(JsonReader _Jb, Asset _A) throws IOException {
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Items":
                    _Jb.beginArray();
                    while (_Jb.hasNext()) {
                        // readAsset consumes the whole entry even when it returns null, so
                        // skipping keeps the reader aligned with the array.
                        final Track _NewTrack = AssetParser.readAsset(_Jb);
                        if (_NewTrack == null)
                            continue;

                        // Type 1 is a trailer, type 2 a feature
                        if (_NewTrack.getType() == 1) {
                            // Lists are created when null, so this also works on an Asset not
                            // built by read(). Tracks of any other type are not stored.
                            List<Track> _Trailers = _A.getTrailer();
                            if (_Trailers == null)
                                _Trailers = new ArrayList<>();
                            _Trailers.add(_NewTrack);
                            _A.setTrailer(_Trailers);
                        } else if (_NewTrack.getType() == 2) {
                            List<Track> _Features = _A.getFeature();
                            if (_Features == null)
                                _Features = new ArrayList<>();
                            _Features.add(_NewTrack);
                            _A.setFeature(_Features);
                        }
                    }
                    _Jb.endArray();
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();
    }

    @Override
    public void write(JsonWriter out, Asset value) throws IOException {
        // Only reading is supported
    }

    @Override
    public Asset read(JsonReader _Jb) throws IOException {
        // Both track lists start empty, so callers get empty lists rather than null when no tracks
        // are present.
        final Asset _Result = new Asset();
        _Result.setTrailer(new ArrayList<Track>());
        _Result.setFeature(new ArrayList<Track>());

        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Identifier":
                    // nextString throws IllegalStateException on a JSON null here, unlike
                    // readStringOrEmpty used elsewhere.
                    _Result.setId(_Jb.nextString());
                    break;
                case "Content":
                    readContent(_Jb, _Result);
                    break;
                case "AvailabilitiesSummary":
                    readAvailabilitySummary(_Jb, _Result);
                    break;
                case "Relations":
                    ContentParser.readNodeRelations(b.d.c.d.b_2.of(_Jb), (ContentSink) _Result);
                    break;
                default:
                    _Jb.skipValue();
            }
        }
        _Jb.endObject();

        return _Result;
    }
}
