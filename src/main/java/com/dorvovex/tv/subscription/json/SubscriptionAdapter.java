/*
 * Parses the top-level subscription JSON object into a Subscription. Scalar keys are read with
 * JsonUtils helpers, and the two language keys are mapped through Language.findByName. The package
 * list, feature flags and device list go to child adapters that share this reader and each consume
 * exactly their own value. SVodPackages and Advertisement are parsed inline with nested loops, and
 * each nested object needs a begin/end pair around its own hasNext loop. Unrecognised keys are
 * skipped at every level.
 */
package com.dorvovex.tv.subscription.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.platform.model.Advertisement;
import com.dorvovex.tv.platform.model.ExtraProperties;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.JsonUtils;
import com.dorvovex.tv.util.Language;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionAdapter extends TypeAdapter {

    /**
     * The child adapters are created once per SubscriptionAdapter and reused for every read call.
     */
    private final PackageListAdapter packageListAdapter = new PackageListAdapter();
    private final FeaturesAdapter featuresAdapter = new FeaturesAdapter();
    private final DeviceListAdapter deviceListAdapter = new DeviceListAdapter();

    @Override
    public Subscription read(JsonReader reader) throws IOException {
        // Created before beginObject, so any key absent from the JSON leaves its field at the Java
        // default.
        Subscription subscription = new Subscription();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "Identifier":
                    subscription.setId(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Language":
                    // The raw string is looked up by name in Language; ContractLanguage below is
                    // kept as a plain string.
                    subscription.setLanguage(Language.findByName(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "DisplayLanguage":
                    subscription.setDisplayLanguage(Language.findByName(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "ContractLanguage":
                    subscription.setContractLanguage(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Bandwidth":
                    // readIntOrNegOne returns a boxed Integer that is unboxed into the int
                    // bandwidth field.
                    subscription.setBandwidth(JsonUtils.readIntOrNegOne(reader).intValue());
                    break;
                case "Subscription":
                    subscription.setSubscriptionType(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "ActivationTimestamp":
                    subscription.setActivationTimestamp(JsonUtils.readDateMillis(reader));
                    break;
                case "Packages":
                    // The child adapter consumes the whole array value, so the outer loop resumes
                    // at the next member.
                    subscription.setPackageList(this.packageListAdapter.read(reader));
                    break;
                case "SVodPackages":
                    // array of objects; only each entry's Identifier is kept
                    List<String> sVodPackages = new ArrayList<>();
                    // Each array element must be an object. An object with no Identifier adds
                    // nothing, and one with two Identifier keys adds both. For example,
                    // [{"Identifier":"a","X":1},{"Y":2}] gives the list ["a"].
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "Identifier":
                                    sVodPackages.add(JsonUtils.readStringOrEmpty(reader));
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // Closes the current element object before hasNext checks for another
                        // element or the end of the array.
                        reader.endObject();
                    }
                    reader.endArray();
                    // Replaces any list set by an earlier SVodPackages key, so the last occurrence
                    // wins.
                    subscription.setSVodPackageIdList(sVodPackages);
                    break;
                case "Features":
                    subscription.setFeatures(this.featuresAdapter.read(reader));
                    break;
                case "Devices":
                    subscription.setDeviceList(this.deviceListAdapter.read(reader));
                    break;
                case "Advertisement":
                    // A fresh Advertisement per key; Enabled unboxes its Boolean, while Personal
                    // passes the boxed value straight to its setter.
                    Advertisement advertisement = new Advertisement();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "Enabled":
                                advertisement.setEnabled(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                                break;
                            case "Personal":
                                advertisement.setPersonal(JsonUtils.readBooleanOrFalse(reader));
                                break;
                            case "Properties":
                                // Properties is parsed as a nested object; only P1, P2 and P4 are
                                // stored, and any other member is skipped.
                                reader.beginObject();
                                ExtraProperties extraProperties = new ExtraProperties();
                                while (reader.hasNext()) {
                                    switch (reader.nextName()) {
                                        case "P1":
                                            extraProperties.setP1(JsonUtils.readStringOrEmpty(reader));
                                            break;
                                        case "P2":
                                            extraProperties.setP2(JsonUtils.readStringOrEmpty(reader));
                                            break;
                                        case "P4":
                                            extraProperties.setP4(JsonUtils.readStringOrEmpty(reader));
                                            break;
                                        default:
                                            reader.skipValue();
                                            // Inside the switch, continue goes straight to the
                                            // next hasNext check of the enclosing while loop,
                                            // which here has the same effect as break.
                                            continue;
                                    }
                                }
                                // A repeated Properties key builds a new ExtraProperties and
                                // replaces the previous one.
                                advertisement.setProperties(extraProperties);
                                // This endObject matches the beginObject for Properties, so the
                                // next hasNext reads the advertisement's own members again.
                                reader.endObject();
                                continue;
                            default:
                                reader.skipValue();
                                continue;
                        }
                    }
                    subscription.setAdvertisement(advertisement);
                    // Closes the Advertisement object so the top-level loop can read its next key.
                    reader.endObject();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Consumes the subscription's closing brace; without it, a reader shared with other
        // parsing would stay inside the object.
        reader.endObject();
        return subscription;
    }

    public void writeSubscription(JsonWriter writer, Subscription value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writeSubscription(writer, (Subscription) value);
    }
}
