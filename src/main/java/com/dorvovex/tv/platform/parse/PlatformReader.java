/*
 * Gson adapter that reads the platform configuration JSON into an EndpointConfig. The read path
 * descends through three nested objects, top level, Platform and Services, and each service entry
 * is an object whose Address becomes one URL setter call on the shared EndpointConfig. Keys not
 * listed are skipped at every level, so a document with extra entries still parses and a document
 * without some entries leaves those settings untouched. The AnalyticsSink entry also writes its
 * Authorization into the same config. Writing is not supported.
 */
package com.dorvovex.tv.platform.parse;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class PlatformReader extends TypeAdapter<EndpointConfig> {

    @Override
    public EndpointConfig read(JsonReader jsonReader) throws IOException {
        EndpointConfig platform = new EndpointConfig();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "Platform":
                    readPlatform(jsonReader, platform);
                    break;
                default:
                    // Skipping keeps the reader aligned so the next hasNext and nextName calls see
                    // a member name rather than an unread value.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return platform;
    }

    @Override
    public void write(JsonWriter jsonWriter, EndpointConfig platform) throws IOException {
        // Any toJson call that uses this adapter therefore ends in the
        // UnsupportedOperationException raised by writePlatform.
        writePlatform(jsonWriter, platform);
    }

    /**
     * Consumes the whole Platform object, passing only its Services member on; a repeated Services
     * member is read again and overwrites the settings it contains.
     */
    private void readPlatform(JsonReader jsonReader, EndpointConfig platform) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "Services":
                    readServices(jsonReader, platform);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }

    /**
     * Plain form used for every service except AnalyticsSink, passing no config so any
     * Authorization member is skipped.
     */
    private String readAddress(JsonReader jsonReader) throws IOException {
        return readAddress(jsonReader, null);
    }

    // Returns the entry's Address; when a config is given, its Authorization is stored as the analytics sink bearer.
    private String readAddress(JsonReader jsonReader, EndpointConfig platform) throws IOException {
        jsonReader.beginObject();
        // Stays null when the entry has no Address member, and that null is what the caller hands
        // to the setter; a repeated Address keeps the last value.
        String address = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "Address":
                    address = JsonUtils.readStringOrEmpty(jsonReader);
                    break;
                case "Authorization":
                    if (platform != null) {
                        // Stored as soon as it is read, so the bearer is set before the caller
                        // applies the Address whatever the member order inside the entry.
                        platform.setAnalyticsSinkAuthBearer(JsonUtils.readStringOrEmpty(jsonReader));
                    } else {
                        // Without a config the value still has to be consumed, or the next
                        // nextName call would fail.
                        jsonReader.skipValue();
                    }
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return address;
    }

    /**
     * Each member name is matched whole, so Account.Login is a sibling of Account inside Services,
     * not a nested path. Every recognised value must be an object, as readAddress calls
     * beginObject on it. For example, Services {Time: {Address: x}} results in one call,
     * setTimeUrl(x), and nothing else changes.
     */
    private void readServices(JsonReader jsonReader, EndpointConfig platform) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                // The Account family: base, login, session, session registry and bootstrap
                // addresses each go to their own setter.
                case "Account":
                    platform.setAccountUrl(readAddress(jsonReader));
                    break;
                case "Account.Login":
                    platform.setAccountLoginUrl(readAddress(jsonReader));
                    break;
                case "Account.Session":
                    platform.setAccountSessionUrl(readAddress(jsonReader));
                    break;
                case "Account.SessionRegistry":
                    platform.setAccountSessionRegistryUrl(readAddress(jsonReader));
                    break;
                case "Account.Bootstrap":
                    platform.setAccountBootstrapUrl(readAddress(jsonReader));
                    break;
                case "Time":
                    platform.setTimeUrl(readAddress(jsonReader));
                    break;
                // Messaging and Portfolio entries follow the same pattern; Portfolio covers
                // services, settings, TV, VoD, sport and radio variants.
                case "Messaging":
                    platform.setMessagingUrl(readAddress(jsonReader));
                    break;
                case "Messaging.Notifications":
                    platform.setMessagingNotificationsUrl(readAddress(jsonReader));
                    break;
                case "Portfolio":
                    platform.setPortfolioUrl(readAddress(jsonReader));
                    break;
                case "Portfolio.Services":
                    platform.setPortfolioServicesUrl(readAddress(jsonReader));
                    break;
                case "Portfolio.Settings":
                    platform.setPortfolioSettingsUrl(readAddress(jsonReader));
                    break;
                case "Portfolio.TV":
                    platform.setPortfolioTvUrl(readAddress(jsonReader));
                    break;
                case "Portfolio.VoD":
                    platform.setPortfolioVodUrl(readAddress(jsonReader));
                    break;
                case "Portfolio.Sport":
                    platform.setPortfolioSportUrl(readAddress(jsonReader));
                    break;
                case "Portfolio.Radio":
                    platform.setPortfolioRadioUrl(readAddress(jsonReader));
                    break;
                case "Streaming":
                    platform.setStreamingUrl(readAddress(jsonReader));
                    break;
                // DRM entries are told apart only by the full dotted key, so VCAS and CAS variants
                // of Widevine and PlayReady each map to separate setters.
                case "DRM":
                    platform.setDrmUrl(readAddress(jsonReader));
                    break;
                case "DRM.PlayReady":
                    platform.setDrmPlayReadyUrl(readAddress(jsonReader));
                    break;
                case "DRM.VCAS.Widevine":
                    platform.setDrmVcasWidevineUrl(readAddress(jsonReader));
                    break;
                case "DRM.VCAS.PlayReady":
                    platform.setDrmVcasPlayReadyUrl(readAddress(jsonReader));
                    break;
                case "DRM.CAS.Widevine":
                    platform.setDrmCasWidevineUrl(readAddress(jsonReader));
                    break;
                case "DRM.CAS.PlayReady":
                    platform.setDrmCasPlayReadyUrl(readAddress(jsonReader));
                    break;
                case "Recording":
                    platform.setRecordingUrl(readAddress(jsonReader));
                    break;
                // Management and Reporting keys map one to one onto setters; a key appearing twice
                // makes the later address replace the earlier one.
                case "Management":
                    platform.setManagementUrl(readAddress(jsonReader));
                    break;
                case "Management.Service":
                    platform.setManagementServiceUrl(readAddress(jsonReader));
                    break;
                case "Management.Device":
                    platform.setManagementDeviceUrl(readAddress(jsonReader));
                    break;
                case "Management.Profile":
                    platform.setManagementProfileUrl(readAddress(jsonReader));
                    break;
                case "Management.Deployment":
                    platform.setManagementDeploymentUrl(readAddress(jsonReader));
                    break;
                case "Reporting":
                    platform.setReportingUrl(readAddress(jsonReader));
                    break;
                case "Reporting.Device":
                    platform.setReportingDeviceUrl(readAddress(jsonReader));
                    break;
                case "Reporting.Profile":
                    platform.setReportingProfileUrl(readAddress(jsonReader));
                    break;
                // Catalog, Content and Discovery keys, including the Discovery2 set, are separate
                // entries with separate setters.
                case "Catalog":
                    platform.setCatalogUrl(readAddress(jsonReader));
                    break;
                case "Catalog.CDF":
                    platform.setCatalogCdfUrl(readAddress(jsonReader));
                    break;
                case "Content.ZIP":
                    platform.setContentZipUrl(readAddress(jsonReader));
                    break;
                case "Content.Image":
                    platform.setContentImageUrl(readAddress(jsonReader));
                    break;
                case "Content.Thumbnail":
                    platform.setContentThumbnailUrl(readAddress(jsonReader));
                    break;
                case "Discovery":
                    platform.setDiscoveryUrl(readAddress(jsonReader));
                    break;
                case "Discovery.Search":
                    platform.setDiscoverySearchUrl(readAddress(jsonReader));
                    break;
                case "Discovery.Recommendations":
                    platform.setDiscoveryRecommendationsUrl(readAddress(jsonReader));
                    break;
                case "Discovery2":
                    platform.setDiscovery2Url(readAddress(jsonReader));
                    break;
                case "Discovery2.Search":
                    platform.setDiscovery2SearchUrl(readAddress(jsonReader));
                    break;
                case "Discovery2.Recommendations":
                    platform.setDiscovery2RecommendationsUrl(readAddress(jsonReader));
                    break;
                case "Snoopy":
                    platform.setSnoopyUrl(readAddress(jsonReader));
                    break;
                case "UniversalSearch":
                    platform.setUniversalSearchUrl(readAddress(jsonReader));
                    break;
                case "Recommendation":
                    platform.setRecommendationUrl(readAddress(jsonReader));
                    break;
                case "VoiceSearch":
                    platform.setVoiceSearchUrl(readAddress(jsonReader));
                    break;
                case "PortalLinks":
                    platform.setPortalLinksUrl(readAddress(jsonReader));
                    break;
                // The only entry read with the config passed in, so its Authorization becomes the
                // analytics sink bearer before its Address is set as the sink URL; other entries
                // never touch the bearer.
                case "AnalyticsSink":
                    platform.setAnalyticsSinkUrl(readAddress(jsonReader, platform));
                    break;
                case "Ruwido":
                    platform.setRuwidoUrl(readAddress(jsonReader));
                    break;
                case "Galaxy.Worlds":
                    platform.setGalaxyWorlds(readAddress(jsonReader));
                    break;
                case "Galaxy.Favourites":
                    platform.setGalaxyFavourites(readAddress(jsonReader));
                    break;
                default:
                    // Unlisted services are skipped whole, object and all, so new server entries
                    // do not break parsing.
                    jsonReader.skipValue();
            }
        }
        // Closes Services; readPlatform then continues with the remaining Platform members.
        jsonReader.endObject();
    }

    // Serialisation of the platform configuration is not supported.
    private void writePlatform(JsonWriter writer, EndpointConfig platform) throws IOException {
        throw new UnsupportedOperationException("");
    }

}
