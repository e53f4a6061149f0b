/*
 * Persists app state in one private SharedPreferences file: simple flags, counters and timestamps,
 * plus several model objects stored as Gson JSON strings. init must be called once with a Context
 * before any other method, because prefs stays null until then. The session is the only value
 * encrypted, through AESEncyption. The IS_ENCRYPTED flag tells getSession whether the stored text
 * is encrypted or is plain JSON still waiting to be re-saved. Lineup selections are kept per
 * subscription by appending the subscription id to the key, and writes use apply(), so in-memory
 * values change at once while the disk write happens in the background.
 */
package com.dorvovex.tv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.platform.model.ServiceInfo;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.lib.util.crypto.AESEncyption;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class AppPreferences {

    private static final String DISMISSED_TIMEBOMBS = "dismissed_timebombs";
    private static final String BACKGROUND_DATE = "backgroundDate";

    private static final String SESSION = "session";
    private static final String IS_ENCRYPTED = "is_encrypted";
    private static final String VERSION_TVCATALOG = "version_tv_catalog";
    private static final String SELECTED_DATE = "selectedDate";
    private static final String SELECTED_LINEUP_ID = "selected_lineup_id";
    private static final String SELECTED_LINEUP_NAME = "selected_lineup_name";
    private static final String USER_SERVICE = "user_service";
    private static final String SERVICE_SETTINGS = "service_settings";
    private static final String BOOTSTRAP = "bootstrap";
    private static final String LANGUAGES_LIST = "languages_list";
    private static final String LANGUAGES_COUNT = "languages_count";
    private static final String TERMS_ACCEPTED = "terms_accepted";
    private static final String UNIQUEID = "uniqueid";
    private static final String RECORDING_FILTER = "recording_filter";
    private static final String STORAGE = "storage";

    private static final String DOWNLOAD_WITH_MOBILE_NETWORK =  "download_with_mobile_network";
    private static final String DOWNLOAD_VIDEO_QUALITY =  "download_video_quality";
    private static final String CONTENT_ANALYTICS_LAST_UPDATE =  "content_analytics_last_update";

    private static final String POPUP_APP_USAGE_COUNTER =  "popup_app_usage_counter";
    private static final String POPUP_ALREADY_SHOWN =  "popup_already_shown";
    private static final String REMOTE_DEVICE_ID =  "remote_device_id";
    private static final String PERSONAL_RECOMMENDATION =  "personal_recommendation";

    private static final String EG_ERROR_DOWNLOAD_COUNTER =  "map_error_download_counter";

    private static final String DRM_ERROR_DETECTED =  "drm_error_detected";

    private static final String LAST_TIME_APP_USED =  "last_time_app_used";
    private static final String POPUP_LAST_APP_VERSION =  "popup_last_app_version";

    private static final String RECORD_AUDIO_PERMISSION_GRANTED =  "record_audio_permission_granted";

    private static final String CLEAR_CACHE =  "clear_cache";

    private static final String DISASTER_MODE_EXPIRATION = "disaster_mode_expiration";

    private static final String HIDE_STORAGE_WARNING =  "hide_storage_warning";

    private static final String LAST_REQUEST_URL  = "last_request_url";
    private static final String LAST_LOGIN_REQUEST_ERROR  = "last_login_request_error";
    private static final String DRM_BODY_RESPONSE  = "drm_body_response";

    private static final String FILTER_LANGUAGES_LIST  = "filter_languages_list";
    private static final String FAVOURITE_CHANNELS_EXPIRATION_MILLIS  = "favourite_channels_expiration_millis";
    private static final String HOME_EXPIRATION_MILLIS = "home_expiration_millis";
    private static final String GEO_TARGETING = "geo_targeting";
    private static final String NETMETRIX_ENABLED = "netmetrix_enabled";
    private static final String PLAYABLE_ONLY_CHANNEL_FLAG = "playable_only_channel_flag";
    private static final String HANDLED_VERSION_TVCATALOG = "handled_version_tv_catalog";
    private static final String FIRST_ACCESS = "first_access";

    private static final String HIDE_DOWNLOAD_STORAGE_WARNING =  "hide_download_storage_warning";

    /**
     * Created lazily by getInstance and shared by every caller, including this class's own calls
     * through getInstance().
     */
    private static AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Null until init runs, and every getter and setter dereferences it.
     */
    private SharedPreferences prefs;

    private AppPreferences(){
        // singleton
    }

    public void init(Context context) {
        // Every key in this class lives in the private file named "tv3".
        prefs = context.getSharedPreferences("tv3", Context.MODE_PRIVATE);
    }

    public void setBootstrap(EndpointConfig endpointConfig) {
        // A null config returns early and leaves any earlier stored bootstrap in place;
        // clearBootstrap is the way to remove it.
        if (endpointConfig == null)
            return;
        Gson gson = new Gson();
        String formatted = gson.toJson(endpointConfig);
        prefs.edit().putString(BOOTSTRAP, formatted).apply();
    }

    public EndpointConfig getBootstrap() {
        // Gson's fromJson returns null for a null string, so this returns null when nothing has
        // been stored.
        String result = prefs.getString(BOOTSTRAP, null);
        Gson gson = new Gson();
        return gson.fromJson(result, EndpointConfig.class);
    }

    public void clearBootstrap(){
        prefs.edit().remove(BOOTSTRAP).apply();
    }

    public void setLanguagesList(String languages) {
        prefs.edit().putString(LANGUAGES_LIST, languages).apply();
    }

    public String getLanguagesList(String defaultValue) {
        return prefs.getString(LANGUAGES_LIST, defaultValue);
    }

    public void setLanguagesCount(int languagesCount) {
        prefs.edit().putInt(LANGUAGES_COUNT, languagesCount).apply();
    }

    public int getLanguagesCount() {
        // The default count is 2 when the device language resolves to en and 1 otherwise.
        // getCurrentLanguage maps every unsupported locale to en, so a Spanish device, for
        // example, also defaults to 2. A stored count always takes precedence.
        int defaultValue = 1;
        if (LanguageUtils.getCurrentLanguage().equals("en"))
            defaultValue = 2;

        return prefs.getInt(LANGUAGES_COUNT, defaultValue);
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void removeKeysContaining(String containing) {
        // Matching is a case-sensitive substring test anywhere in the key, unlike the prefix test
        // in clearWorldsDataLoaderCache, and each match is removed with its own edit.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            if (key.contains(containing))
                prefs.edit().remove(key).apply();
        }
    }

    public void setGeoTargeting(boolean geoTargeting) {
        prefs.edit().putBoolean(GEO_TARGETING, geoTargeting).apply();
    }

    public void clearGeoTargeting() {
        prefs.edit().remove(GEO_TARGETING).apply();
    }

    public void setPlayableOnlyChannelFlag(boolean playableOnlyChannelFlag){
        prefs.edit().putBoolean(PLAYABLE_ONLY_CHANNEL_FLAG, playableOnlyChannelFlag).apply();
    }

    public boolean isPlayableOnlyChannelFlag() {
        return prefs.getBoolean(PLAYABLE_ONLY_CHANNEL_FLAG, false);
    }

    public boolean isGeoTargeting() {
        return prefs.getBoolean(GEO_TARGETING, false);
    }

    public void setTermsAccepted(boolean accepted) {
        prefs.edit().putBoolean(TERMS_ACCEPTED, accepted).apply();
    }

    public boolean isTermsAccepted() {
        return prefs.getBoolean(TERMS_ACCEPTED, false);
    }

    public void setRecordingFilter(RecordingFilterMode recordingFilter) {
        // recordingFilter must be non-null because its name is read; the name string is stored,
        // not the enum.
        prefs.edit().putString(RECORDING_FILTER, recordingFilter.getName()).apply();
    }

    public RecordingFilterMode getRecordingFilter() {
        // default value
        String recordingFilter = prefs.getString(RECORDING_FILTER, RecordingFilterMode.LATEST.getName());
        // When nothing is stored, the LATEST filter's name is the default, and the name is then
        // mapped back to the enum.
        return RecordingFilterMode.getFilterMode(recordingFilter);
    }

    public void setFilterLanguagesList(String languages) {
        prefs.edit().putString(FILTER_LANGUAGES_LIST, languages).apply();
    }

    public String getFilterLanguagesList() {
        // The default is rebuilt on every call: the first N entries of the language order, where N
        // is the stored or default language count, sorted alphabetically by the TreeSet and joined
        // with commas. Example: an en device with nothing stored has the order en,de,fr,it and a
        // count of 2, which gives {de, en} and "de,en". If N is larger than the order's length,
        // subList throws.
        Set<String> defaultLanguageSet = new TreeSet();
        defaultLanguageSet.addAll(LanguageUtils.getLanguageOrder().subList(0, LanguageUtils.getLanguagesCount()));
        String defaultLanguages  = TextUtils.join(",", defaultLanguageSet);
        return prefs.getString(FILTER_LANGUAGES_LIST, defaultLanguages);
    }

    public void clearFilterLanguages() {
        prefs.edit().remove(FILTER_LANGUAGES_LIST).apply();
    }

    public void setUserService(Subscription service) {
        Gson gson = new Gson();
        // Serialized with Gson, and getUserService deserializes it anew on each call, so every
        // caller gets a new object.
        String formatted = gson.toJson(service);
        prefs.edit().putString(USER_SERVICE, formatted).apply();
    }

    public Subscription getUserService() {
        String result = prefs.getString(USER_SERVICE, null);
        Gson gson = new Gson();
        return gson.fromJson(result, Subscription.class);
    }

    public void clearUserService(){
        prefs.edit().remove(USER_SERVICE).apply();
    }

    public int getUserServiceCount() {
        // Counts the devices on the stored subscription, returning 0 when no subscription or no
        // device list is stored.
        Subscription subscription = AppPreferences.getInstance().getUserService();
        if (subscription == null || subscription.getDeviceList() == null) {
            return 0;
        }
        return subscription.getDeviceList().size();
    }

    /**
     * Supplies the per-subscription suffix for the lineup keys, or null when no subscription is
     * stored.
     */
    private String getUserServiceId() {
        Subscription userService = getUserService();
        return userService != null ? userService.getId() : null;
    }

    public void setServiceSettings(Settings settings) {
        Gson gson = new Gson();
        String formatted = gson.toJson(settings);
        prefs.edit().putString(SERVICE_SETTINGS, formatted).apply();
    }

    public Settings getServiceSettings() {
        String result = prefs.getString(SERVICE_SETTINGS, null);
        Gson gson = new Gson();
        return gson.fromJson(result, Settings.class);
    }

    public void clearServiceSettings(){
        prefs.edit().remove(SERVICE_SETTINGS).apply();
    }

    public void setStorage(StorageUsage storage) {
        Gson gson = new Gson();
        String formatted = gson.toJson(storage);
        prefs.edit().putString(STORAGE, formatted).apply();
    }

    public StorageUsage getStorage() {
        // Defaults to an empty string, which Gson parses to null. The method then falls back to a
        // new StorageUsage, so it never returns null.
        String result = prefs.getString(STORAGE, "");
        Gson gson = new Gson();
        StorageUsage storage = gson.fromJson(result, StorageUsage.class);
        if (storage == null)
            storage = new StorageUsage();
        return storage;
    }

    public void clearStorage() {
        prefs.edit().remove(STORAGE).apply();
    }

    public void setSession(Session session) {
        // A failure while serializing, encrypting or storing is only printed, and the previously
        // stored session stays in place.
        try {
            Gson gson = new Gson();
            String formatted = gson.toJson(session);
            String encryptValue = AESEncyption.getInstance().encrypt(formatted);
            prefs.edit().putString(SESSION, encryptValue).apply();
            // The flag is written in a separate edit after the session; once it is set, getSession
            // treats the stored text as encrypted.
            prefs.edit().putBoolean(IS_ENCRYPTED, true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Session getSession() {
        if (isEncrypted()) {
            // On the encrypted path, a missing value or any decryption or parsing failure yields
            // null.
            String encrypted = prefs.getString(SESSION, null);
            if (encrypted == null)
                return null;
            try {
                String decrypted = AESEncyption.getInstance().decrypt(encrypted);
                Gson gson = new Gson();
                return gson.fromJson(decrypted, Session.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // This plain path handles a session stored as unencrypted JSON. The JSON is parsed and
        // then re-saved through setSession, which encrypts it and sets the flag, so the next read
        // decrypts. setSession is called here even when the parsed session is null.
        Gson gson = new Gson();
        String result = prefs.getString(SESSION, null);
        Session session =  gson.fromJson(result, Session.class);
        setSession(session);
        return session;
    }

    public boolean isEncrypted() {
        // Reports only the flag and says nothing about whether a session is actually stored.
        return prefs.getBoolean(IS_ENCRYPTED, false);
    }

    public void setUniqueId(String UniqueId) {
        prefs.edit().putString(UNIQUEID, UniqueId).apply();
    }

    public String getUniqueId() {
        return prefs.getString(UNIQUEID, null);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void setVersionTvCatalog(ChannelChanges channelChanges) {
        Gson gson = new Gson();
        String formatted = gson.toJson(channelChanges);
        prefs.edit().putString(VERSION_TVCATALOG, formatted).apply();
    }

    public ChannelChanges getVersionTvCatalog() {
        // Uses the same empty-string default as getStorage, so a missing catalog version yields a
        // new ChannelChanges rather than null.
        String result = prefs.getString(VERSION_TVCATALOG, "");
        Gson gson = new Gson();
        ChannelChanges channelChanges = gson.fromJson(result, ChannelChanges.class);
        if (channelChanges == null)
            channelChanges = new ChannelChanges();
        return channelChanges;
    }

    public void clearVersionTvCatalog(){
        prefs.edit().remove(VERSION_TVCATALOG).apply();
    }

    public void setSelectedDate(long date) {
        prefs.edit().putLong(SELECTED_DATE, date).apply();
    }

    public long getSelectedDate() {
        // An absent date defaults to the current time at the moment of the call, so the value
        // keeps moving forward on each read until a date is stored.
        return prefs.getLong(SELECTED_DATE, DateUtils.currentTime());
    }

    public void setSelectedLineup(Bouquet bouquet) {
        // Keys are suffixed with the subscription id, for example "selected_lineup_idS1". With no
        // subscription the suffix is empty and the bare key is used. getUserService is
        // deserialized twice here.
        String start = (getUserService() != null) ? getUserService().getId() : "";
        String id = bouquet != null ? bouquet.getId() : null;
        String name = bouquet != null ? bouquet.getName() : null;
        // A null bouquet stores null, which SharedPreferences treats as removing the key, so the
        // selection for this subscription is cleared.
        prefs.edit().putString(SELECTED_LINEUP_ID + start, id).apply();
        prefs.edit().putString(SELECTED_LINEUP_NAME + start, name).apply();
    }

    public String getSelectedLineupId() {
        // Reads the per-subscription key first. If that is empty, any value under the bare key is
        // moved to the per-subscription key and returned. Example: lineup X chosen with no
        // subscription is stored under "selected_lineup_id". Once subscription S1 is stored, the
        // first read finds nothing under "selected_lineup_idS1", removes the bare key, writes X
        // under the suffixed key and returns X.
        String id = getUserServiceId();
        if (id != null) {
            String ret = prefs.getString(SELECTED_LINEUP_ID + id, null);

            //Update earlier stored values
            if(ret == null) {
                String lineUpId = prefs.getString(SELECTED_LINEUP_ID, null);
                if(lineUpId != null) {
                    // The bare key is removed as soon as its value is copied, so it migrates to
                    // only one subscription.
                    prefs.edit().remove(SELECTED_LINEUP_ID).apply();
                    prefs.edit().putString(SELECTED_LINEUP_ID + id, lineUpId).apply();
                }

                ret = lineUpId;
            }

            return ret;
        } else {
            // Reached only with a null id, so this reads the bare key.
            return prefs.getString(SELECTED_LINEUP_ID + (id == null ? "":id), null);
        }
    }

    public String getSelectedLineupName() {
        // Applies the same lookup and one-time migration as getSelectedLineupId, but to the lineup
        // name.
        String id = getUserServiceId();
        if (id != null) {
            String ret = prefs.getString(SELECTED_LINEUP_NAME + id, null);

            //Update earlier stored values
            if(ret == null) {
                String lineUpName = prefs.getString(SELECTED_LINEUP_NAME, null);
                if(lineUpName != null) {
                    prefs.edit().remove(SELECTED_LINEUP_NAME).apply();
                    prefs.edit().putString(SELECTED_LINEUP_NAME + id, lineUpName).apply();
                }

                ret = lineUpName;
            }

            return ret;
        } else {
            return prefs.getString(SELECTED_LINEUP_NAME + (id == null ? "":id), null);
        }
    }

    public void setDownloadWithMobileNetwork(boolean value) {
        prefs.edit().putBoolean(DOWNLOAD_WITH_MOBILE_NETWORK, value).apply();
    }

    public boolean isDownloadWithMobileNetwork() {
        return prefs.getBoolean(DOWNLOAD_WITH_MOBILE_NETWORK, false);
    }

    public void setDownloadVideoQuality(int value) {
        prefs.edit().putInt(DOWNLOAD_VIDEO_QUALITY, value).apply();
    }

    public int getDownloadVideoQuality() {
        // Returns 3 when no quality has been stored.
        return prefs.getInt(DOWNLOAD_VIDEO_QUALITY, 3);
    }

    public void clearDownloadSettings(){
        // Also run by clearAllSettings.
        prefs.edit().remove(DOWNLOAD_WITH_MOBILE_NETWORK).apply();
        prefs.edit().remove(DOWNLOAD_VIDEO_QUALITY).apply();
    }

    public void setRemoteDeviceId(String remoteDeviceId) {
        // A null id removes the key rather than storing null, and the getter then returns an empty
        // string.
        if (remoteDeviceId == null) {
            prefs.edit().remove(REMOTE_DEVICE_ID).apply();
        } else {
            prefs.edit().putString(REMOTE_DEVICE_ID, remoteDeviceId).apply();
        }
    }

    public String getRemoteDeviceId() {
        return prefs.getString(REMOTE_DEVICE_ID, "");
    }

    public void setContentAnalyticsTime(){
        // Stamps the current time from DateUtils. getContentAnalyticsLastUpdate reads it back and
        // returns 0 if it was never stamped.
        long currentTime = DateUtils.currentTime();
        prefs.edit().putLong(CONTENT_ANALYTICS_LAST_UPDATE, currentTime).apply();
    }

    public long getContentAnalyticsLastUpdate() {
        return prefs.getLong(CONTENT_ANALYTICS_LAST_UPDATE, 0);
    }

    public void setPersonalRecommendation(boolean personalRecommendation){
        // Every change to the recommendation flag, whether on or off, first refreshes the
        // content-analytics timestamp.
        AppPreferences.getInstance().setContentAnalyticsTime();
        prefs.edit().putBoolean(PERSONAL_RECOMMENDATION, personalRecommendation).apply();
    }

    public boolean isPersonalRecommendation(){
        return prefs.getBoolean(PERSONAL_RECOMMENDATION, false);
    }

    public void addDismissedTimebomb(String uuid) {
        // The stored set is copied before adding because SharedPreferences documents that the set
        // returned by getStringSet must not be modified. Adding a uuid that is already present
        // leaves the set unchanged.
        Set<String> timebombs = new HashSet<>(prefs.getStringSet(DISMISSED_TIMEBOMBS, new HashSet<String>()));
        timebombs.add(uuid);
        prefs.edit().putStringSet(DISMISSED_TIMEBOMBS, timebombs).apply();
    }

    public boolean isTimebombDismissed(String uuid) {
        // This method only reads, so the returned set is used directly.
        Set<String> timebombs = prefs.getStringSet(DISMISSED_TIMEBOMBS, new HashSet<String>());
        return timebombs.contains(uuid);
    }

    public void setHideStorageWarning(boolean hideStorageWarning) {
        prefs.edit().putBoolean(HIDE_STORAGE_WARNING, hideStorageWarning).apply();
    }

    public boolean isHideStorageWarning() {
        return prefs.getBoolean(HIDE_STORAGE_WARNING, false);
    }

    public void setMapErrorDownloadCounter(Map<String, Integer> errorCounter) {

        Gson gson = new Gson();
        String formatted = gson.toJson(errorCounter);
        prefs.edit().putString(EG_ERROR_DOWNLOAD_COUNTER, formatted).apply();
    }

    public Map<String, Integer> getMapErrorDownloadCounter() {

        String result = prefs.getString(EG_ERROR_DOWNLOAD_COUNTER, null);
        // Returns null when nothing, or only whitespace, is stored. Otherwise MapTypeToken keeps
        // the values as Integer instead of the Double that Gson uses for untyped numbers.
        if (!StringUtils.isNullOrBlank(result)) {
            Gson gson = new Gson();
            return gson.fromJson(result, new MapTypeToken().getType());
        }
        return null;
    }

    public void setDrmErrorDetected (boolean drmErrorDetected){
        prefs.edit().putBoolean(DRM_ERROR_DETECTED, drmErrorDetected).apply();
    }

    public boolean isDrmErrorDetected(){
        return prefs.getBoolean(DRM_ERROR_DETECTED, false);
    }


    public boolean isPopupAlreadyShown() {
        return prefs.getBoolean(POPUP_ALREADY_SHOWN, false);
    }


    public void setPopupAlreadyShown(boolean alreadyShown) {
        prefs.edit().putBoolean(POPUP_ALREADY_SHOWN, alreadyShown).apply();
    }

    public int getPopupAppUsageCounter() {
        return prefs.getInt(POPUP_APP_USAGE_COUNTER, 0);
    }


    public void setPopupAppUsageCounter(int popupAppUsageCounter) {
        prefs.edit().putInt(POPUP_APP_USAGE_COUNTER, popupAppUsageCounter).apply();
    }

    public long getLastTimeAppUsed() {

        // Defaults to the current time, so a first read reports the app as used just now.
        return prefs.getLong(LAST_TIME_APP_USED, DateUtils.currentTime());
    }

    public void setLastTimeAppUsed(long lastTimeAppUsed) {
        prefs.edit().putLong(LAST_TIME_APP_USED, lastTimeAppUsed).apply();
    }

    public String getPopupLastAppVersion() {
        return prefs.getString(POPUP_LAST_APP_VERSION, "");
    }

    public void setPopupLastAppVersion(String popupLastAppVersion) {
        prefs.edit().putString(POPUP_LAST_APP_VERSION, popupLastAppVersion).apply();
    }

    public boolean isRecordAudioPermissionGranted() {
        // Defaults to true until a value is stored; isNetmetrixEnabled and isFirstAccess also
        // default to true.
        return prefs.getBoolean(RECORD_AUDIO_PERMISSION_GRANTED, true);
    }

    public void setRecordAudioPermissionGranted(boolean recordAudioPermissionGranted) {
        prefs.edit().putBoolean(RECORD_AUDIO_PERMISSION_GRANTED, recordAudioPermissionGranted).apply();
    }

    public void setClearCache(boolean clearCache) {
        prefs.edit().putBoolean(CLEAR_CACHE, clearCache).apply();
    }

    public boolean isClearCache() {
        return prefs.getBoolean(CLEAR_CACHE, false);
    }

    public void clearAllSettings() {
        // Clears the session by storing null through the encrypting path, then removes the
        // storage-warning, recording-filter, netmetrix, analytics and download entries plus the
        // literal "NavigationMenuOrder" key. Keys not removed here survive, such as terms
        // acceptance, unique id, bootstrap and lineup selections.
        AppPreferences.getInstance().setSession(null);
        prefs.edit().remove(HIDE_STORAGE_WARNING).apply();
        prefs.edit().remove(HIDE_DOWNLOAD_STORAGE_WARNING).apply();
        prefs.edit().remove(RECORDING_FILTER).apply();
        prefs.edit().remove(NETMETRIX_ENABLED).apply();
        prefs.edit().remove("NavigationMenuOrder").apply();
        prefs.edit().remove(CONTENT_ANALYTICS_LAST_UPDATE).apply();
        prefs.edit().remove(PERSONAL_RECOMMENDATION).apply();
        clearDownloadSettings();
    }
    public void setString(String key, String value) {
        // Generic string write for keys defined elsewhere; a null value removes the key.
        prefs.edit().putString(key, value).apply();
    }

    public void setDisasterModeExpiration(long expiration) {
        prefs.edit().putLong(DISASTER_MODE_EXPIRATION, expiration).apply();
    }

    public void clearDisasterModeExpiration() {
        prefs.edit().remove(DISASTER_MODE_EXPIRATION).apply();
    }
    public long getLongValue(String key) {
        // Returns 0 for an absent key. It pairs with setLastCheckTime, which stores the current
        // time under a caller-supplied key.
        return prefs.getLong(key, 0);
    }

    public long getDisasterModeExpiration() {
        return prefs.getLong(DISASTER_MODE_EXPIRATION, 0);
    }

    public void setLastRequestUrl(String requestUrl) {
        prefs.edit().putString(LAST_REQUEST_URL, requestUrl).apply();
    }
    public String getLastRequestUrl() {
        return prefs.getString(LAST_REQUEST_URL, null);
    }

    public void setDrmBodyResponse(String drmBodyResponse) {
        prefs.edit().putString(DRM_BODY_RESPONSE, drmBodyResponse).apply();
    }

    public String getDrmBodyResponse() {
        return prefs.getString(DRM_BODY_RESPONSE, null);
    }

    public void setLastCheckTime(String keyTime) {
        // Stores DateUtils.currentTime under the given key; read it back with getLongValue.
        prefs.edit().putLong(keyTime, DateUtils.currentTime()).apply();
    }

    public void setHandledVersionTvCatalog(String handledVersionTvCatalog) {
        prefs.edit().putString(HANDLED_VERSION_TVCATALOG, handledVersionTvCatalog).apply();
    }

    public String getHandledVersionTvCatalog() {
        return prefs.getString(HANDLED_VERSION_TVCATALOG, "");
    }

    public void setHomeExpirationMillis(long homeExpires) {
        prefs.edit().putLong(HOME_EXPIRATION_MILLIS, homeExpires).apply();
    }

    public long getHomeExpirationMillis() {
        // The default is 8 hours: 1000*60*60*8 = 28,800,000 ms, computed as an int and then
        // widened, which fits well within int range.
        return prefs.getLong(HOME_EXPIRATION_MILLIS, (1000 * 60 * 60 * 8));
    }

    public long getFavouriteChannelsExpirationMillis() {
        // Uses the same 8-hour default as the home expiry.
        return prefs.getLong(FAVOURITE_CHANNELS_EXPIRATION_MILLIS, (1000 * 60 * 60 * 8));
    }

    public void setBackgroundDate(long currentTimeMillis) {
        prefs.edit().putLong(BACKGROUND_DATE, currentTimeMillis).apply();
    }

    public long getBackgroundDate() {
        // Defaults to now when no background time is stored.
        return prefs.getLong(BACKGROUND_DATE, DateUtils.currentTime());
    }

    public void removeEntry(String key) {
        // Performs the same removal as removeKey.
        prefs.edit().remove(key).apply();
    }

    public void setLastLoginRequestError(boolean lastLoginError) {
        prefs.edit().putBoolean(LAST_LOGIN_REQUEST_ERROR, lastLoginError).apply();
    }

    public boolean isLastLoginRequestError() {
        return prefs.getBoolean(LAST_LOGIN_REQUEST_ERROR, false);
    }

    public void clearWorldsDataLoaderCache() {
        // Removes every key that starts with "WorldsDataLoader", using one edit per matching key.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("WorldsDataLoader")) {
                prefs.edit().remove(key).apply();
            }
        }
    }

    public boolean isFirstAccess() {
        // Defaults to true until markFirstAccessDone stores false.
        return prefs.getBoolean(FIRST_ACCESS, true);
    }

    public void markFirstAccessDone() {
        prefs.edit().putBoolean(FIRST_ACCESS, false).apply();
    }

    public boolean isNetmetrixEnabled() {
        return prefs.getBoolean(NETMETRIX_ENABLED, true);
    }

    /**
     * Returns true when the stored session lists services and none of them is marked as not billable.
     */
    public boolean allDevicesInactive() {
        // Reading the session may also re-save it encrypted, as getSession does. An empty services
        // list returns true, while a missing session or services list returns false.
        Session session = AppPreferences.getInstance().getSession();
        if(session != null && session.getServices() != null) {
            for (ServiceInfo serviceInfo : session.getServices()) {
                if (serviceInfo.getNotBillable()) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }
}
