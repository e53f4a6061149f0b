/*
 * Parses the JSON feature-flag object of a subscription into a Features instance, reading each
 * known key with a JsonUtils helper. Boolean flags are unboxed straight into primitive setters.
 * The three duration keys arrive as strings and go through DateUtils.parseDuration into long
 * fields. Unknown keys are skipped. Keys may come in any order, and the loop stops when the object
 * closes. SubscriptionAdapter holds one instance and calls read when it meets the "Features" key.
 */
package com.dorvovex.tv.subscription.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

/**
 * Package-private, so only classes in this package, such as SubscriptionAdapter, can create it.
 */
class FeaturesAdapter extends TypeAdapter {
    @Override
    public Features read(JsonReader reader) throws IOException {
        // Needs the reader at an object start; the endObject after the loop consumes the matching
        // closing brace.
        reader.beginObject();
        // Any flag missing from the JSON keeps its Java default, false for booleans and 0 for the
        // long durations.
        Features features = new Features();
        while (reader.hasNext()) {
            // Switching on the exact key string means spelling and case must match the server, for
            // example "HasLiveTV_SD" with its underscore and capitals; a near-miss such as
            // "HasLiveTv_SD" falls to the default branch and the flag stays false.
            switch (reader.nextName()) {
                case "HasReplayTV":
                    // readBooleanOrFalse returns a boxed Boolean, so booleanValue unboxes it
                    // before it reaches the primitive setter.
                    features.setHasReplayTv(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasDVR":
                    features.setHasDvr(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasLiveTV_SD":
                    features.setHasLiveTvSd(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasLiveTV_HD":
                    features.setHasLiveTvHd(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "ReplayTVDuration":
                    // The duration comes as a string, is converted by DateUtils.parseDuration and
                    // is stored as a long; TimeshiftDuration and DVRDuration below follow the same
                    // path.
                    features.setReplayTvDuration(DateUtils.parseDuration(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "IgnoreGeoblocking":
                    features.setIgnoreGeoblocking(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "ContentAnalytics":
                    features.setContentAnalytics(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "UsageAnalytics":
                    features.setUsageAnalytics(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                // Features keeps the server's spelling in lower camel case, so "HasSVoD_OTT" sets
                // hasSvodOtt.
                case "HasSVoD_OTT":
                    features.setHasSvodOtt(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasTimeshift_SD":
                    features.setHasTimeshiftSd(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasTimeshift_HD":
                    features.setHasTimeshiftHd(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasTimeshift_OTT":
                    features.setHasTimeshiftOtt(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "TimeshiftDuration":
                    features.setTimeshiftDuration(DateUtils.parseDuration(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "AllowSecondScreenStreaming":
                    features.setAllowSecondScreenStreaming(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasHomescreen":
                    features.setHasHomescreen(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasTvGuide":
                    features.setHasTvGuide(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasReplayGuide":
                    features.setHasReplayGuide(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasSettings":
                    features.setHasSettings(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasGenreWorlds":
                    features.setHasGenreWorlds(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "HasOfflineRecording":
                    features.setHasOfflineRecording(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "DVRDuration":
                    features.setDvrDuration(DateUtils.parseDuration(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "BasePackageUpselling":
                    features.setBasePackageUpselling(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                // The four OmitReplayWindowFor keys each set their own flag, and each is read
                // independently of the others.
                case "OmitReplayWindowForGalaxy":
                    features.setOmitReplayWindowForGalaxy(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "OmitReplayWindowForReplayGuide":
                    features.setOmitReplayWindowForReplayGuide(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "OmitReplayWindowForSearch":
                    features.setOmitReplayWindowForSearch(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                case "OmitReplayWindowForUniversalPage":
                    features.setOmitReplayWindowForUniversalPage(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                    break;
                default:
                    // Skipping the whole value, even a nested object or array, keeps the reader in
                    // step for the next nextName call.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Returns a new object on every call, so instances are never shared between subscriptions.
        return features;
    }

    public void writeFeatures(JsonWriter writer, Features value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writeFeatures(writer, (Features) value);
    }
}
