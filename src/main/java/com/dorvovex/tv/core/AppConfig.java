/*
 * Mutable settings object shared by the backend clients. It holds the current EndpointConfig, the
 * session token, locale and region, the app and device descriptors, and the configuration,
 * notification, settings and licence URLs. Apart from the endpoint-config methods and the
 * refreshing flag, every member is a plain accessor filled by whoever builds the config. When the
 * EndpointConfig is missing, ensureEndpointConfig starts at most one AuthManager login check at a
 * time, guarded by refreshing. SessionResetListener clears that flag when the check reports logged
 * in or logged out.
 */
package com.dorvovex.tv.core;

import c.a.k;

import com.dorvovex.tv.api.AuthManager;
import com.dorvovex.tv.endpoint.config.EndpointConfig;

public class AppConfig {

    private EndpointConfig endpointConfig;

    private String sessionToken;
    private String locale;
    private String region;
    private String appVersion;
    private String applicationId;
    private String deviceModel;
    private String osVersion;

    /**
     * Only stored for callers; nothing in this class reads or subscribes to it.
     */
    private k<String> tokenObservable;

    private boolean debug;

    private boolean tablet;
    private String primaryConfigUrl;
    private String secondaryConfigUrl;
    private String fallbackConfigUrl;
    private String notificationsBaseUrl;
    private String settingsUrl;
    private String licenseUrl;

    /**
     * Package-private so that SessionResetListener can clear it. It is true from the moment a
     * login check starts until that check reports back, which blocks further checks.
     */
    boolean refreshing;

    /**
     * With refresh true a login check may be started, but the result of ensureEndpointConfig is
     * discarded, so a null field is still returned as null.
     */
    public EndpointConfig getEndpointConfig(boolean refresh) {
        if (refresh) {
            ensureEndpointConfig();
        }
        return endpointConfig;
    }

    public EndpointConfig getEndpointConfig() {
        return endpointConfig;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setTokenObservable(k<String> tokenObservable) {
        this.tokenObservable = tokenObservable;
    }

    public void setEndpointConfig(EndpointConfig endpointConfig) {
        // Null is ignored, so once an EndpointConfig is set this setter cannot clear it.
        if (endpointConfig == null) {
            return;
        }
        this.endpointConfig = endpointConfig;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public EndpointConfig ensureEndpointConfig() {
        if (endpointConfig == null) {
            final AuthManager authManager = ServiceLocator.authManager;
            // This is skipped before ServiceLocator.init has built authManager and while an
            // earlier check is still pending.
            if (authManager != null && !refreshing) {
                refreshing = true;
                authManager.checkLoginState(null, new SessionResetListener(this));
            }
            // A fresh empty EndpointConfig is returned but not stored, so callers never get null
            // and the next call checks again.
            return new EndpointConfig();
        } else {
            return endpointConfig;
        }
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public k<String> getTokenObservable() {
        return tokenObservable;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getRegion() {
        return region;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isTablet() {
        return tablet;
    }

    public void setTablet(boolean tablet) {
        this.tablet = tablet;
    }

    public String getPrimaryConfigUrl() {
        return primaryConfigUrl;
    }

    public void setPrimaryConfigUrl(String primaryConfigUrl) {
        this.primaryConfigUrl = primaryConfigUrl;
    }

    public String getSecondaryConfigUrl() {
        return secondaryConfigUrl;
    }

    public void setSecondaryConfigUrl(String secondaryConfigUrl) {
        this.secondaryConfigUrl = secondaryConfigUrl;
    }

    public String getFallbackConfigUrl() {
        return fallbackConfigUrl;
    }

    public void setFallbackConfigUrl(String fallbackConfigUrl) {
        this.fallbackConfigUrl = fallbackConfigUrl;
    }

    public String getNotificationsBaseUrl() {
        return notificationsBaseUrl;
    }

    public void setNotificationsBaseUrl(String notificationsBaseUrl) {
        this.notificationsBaseUrl = notificationsBaseUrl;
    }

    public String getSettingsUrl() {
        return settingsUrl;
    }

    public void setSettingsUrl(String settingsUrl) {
        this.settingsUrl = settingsUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }
}
