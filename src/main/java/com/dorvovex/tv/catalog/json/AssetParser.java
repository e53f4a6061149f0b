package com.dorvovex.tv.catalog.json;

import com.google.gson.stream.JsonReader;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class AssetParser {
    /**
     * Reads one track entry. Returns null unless Kind is Video (ignoring case) and Shape is SD, HD
     * or UHD. HD3D is not accepted here, unlike image items in ContentTypeAdapter.
     */
    public static Track readAsset(JsonReader _Jb) throws IOException {
        Track _Result = new Track();

        boolean _FeatureFlag = false, _TrailerFlag = false, _VideoKindFlag = false;
        String _TrackId = null;
        int _Shape = 0;

        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Identifier":
                    _TrackId = JsonUtils.readStringOrEmpty(_Jb);
                    break;
                case "Kind":
                    _VideoKindFlag = "Video".equalsIgnoreCase(JsonUtils.readStringOrEmpty(_Jb));
                    break;
                case "Role":
                    // Only the last Role counts. Trailer and Feature are matched ignoring case and
                    // exclude each other.
                    final String _Role = JsonUtils.readStringOrEmpty(_Jb);
                    _TrailerFlag = "Trailer".equalsIgnoreCase(_Role);
                    _FeatureFlag = "Feature".equalsIgnoreCase(_Role);
                    break;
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
                    }
                    break;
                case "Content":
                    readDescription(_Jb, _Result);
                    break;
                case "Relations":
                    readRelations(_Jb, _Result);
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }

        if (_Shape == 0 || !_VideoKindFlag)
            _Result = null;
        else {
            // If the role is neither Trailer nor Feature, setType is not called, and
            // ContentTypeAdapter then stores the track in neither list.
            _Result.setShape(_Shape);
            _Result.setId(_TrackId);
            // Type 2 is a feature, type 1 a trailer
            if (_FeatureFlag)
                _Result.setType(2);
            else if (_TrailerFlag)
                _Result.setType(1);
        }

        // Runs for rejected entries too, so a caller can skip a null result and go on reading the
        // array.
        _Jb.endObject();

        return _Result;
    }

    /**
     * Each relation object is read in full before acting, so key order inside it does not matter.
     * The TargetIdentifier value is held in _Type and the Kind value in _Value.
     */
    private static void readRelations(JsonReader _Jb, Track _T) throws IOException {
        _Jb.beginArray();
        while (_Jb.hasNext()) {
            _Jb.beginObject();
            String _Role = null, _Value = null, _Type = null;
            while (_Jb.hasNext()) {
                String _N = _Jb.nextName();
                switch (_N) {
                    case "TargetIdentifier":
                        _Type = JsonUtils.readStringOrEmpty(_Jb);
                        break;
                    case "Role":
                        _Role = JsonUtils.readStringOrEmpty(_Jb);
                        break;
                    case "Domain":
                        // Domain is consumed but not used.
                        JsonUtils.readStringOrEmpty(_Jb);
                        break;
                    case "Kind":
                        _Value = JsonUtils.readStringOrEmpty(_Jb);
                        break;
                    default:
                        _Jb.skipValue();
                }
            }

            if (_Role != null) { // Parse Playready KeyId
                switch (_Role) {
                    case "PlayreadyKeyIdentifier":
                        _T.setPlayreadyKeyIdentifier(_Type);
                        break;
                    case "JITP-Available":
                        // JITP is only ever switched on: by a JITP-Available relation whose target
                        // is "true" (ignoring case), or by a StreamingProtocol relation with role
                        // JITP below. Nothing resets it to false.
                        if (_Type != null && _Type.equalsIgnoreCase("true"))
                            _T.setJitpAvailable(true);
                        break;
                }
            }

            if (_Value != null && _Role != null) { // JITP streaming protocol relation
                switch (_Value) {
                    case "StreamingProtocol":
                        switch (_Role) {
                            case "JITP":
                                _T.setJitpAvailable(true);
                                break;
                        }
                        break;
                }
            }

            _Jb.endObject();
        }
        _Jb.endArray();
    }

    private static void readDescription(JsonReader _Jb, Track _T) throws IOException {
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "Description":
                    readTechnicalAttributes(_Jb, _T);
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();
    }

    private static void readTechnicalAttributes(JsonReader _Jb, Track _T) throws IOException {
        _Jb.beginObject();
        while (_Jb.hasNext()) {
            String _N = _Jb.nextName();
            switch (_N) {
                case "AudioFormat":
                    _T.setAudioFormat(JsonUtils.readStringOrEmpty(_Jb));
                    break;
                case "Language":
                    _T.setLanguage(JsonUtils.readStringOrEmpty(_Jb));
                    break;
                case "Duration":
                    _T.setDuration(DateUtils.parseSecondsAsMillis(JsonUtils.readStringOrEmpty(_Jb)));
                    break;
                case "AgeRestrictionSystem":
                    _T.setAgeRestrictionRating(JsonUtils.readStringOrEmpty(_Jb));
                    break;
                case "AgeRestrictionRating":
                    _T.setAgeRestrictionSystem(JsonUtils.readStringOrEmpty(_Jb));
                    break;
                default:
                    _Jb.skipValue();
                    break;
            }
        }
        _Jb.endObject();
    }
}
