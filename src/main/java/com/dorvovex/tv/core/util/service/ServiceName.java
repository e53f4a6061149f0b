package com.dorvovex.tv.core.util.service;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.StringUtils;

/**
 * Maps request paths to the service names reported by ServiceNameParser. Every keyword is computed
 * once, when the enum is first loaded, so service config that arrives or changes later is never
 * seen by these constants.
 */
public enum ServiceName {
    /**
     * Uses the bootstrap URL as ServiceLocator returns it at load time; the parser compares only
     * its path.
     */
    BOOTSTRAP("bootstrap", ServiceLocator.getInstance().getBootstrapUrl()),
    /**
     * Pattern for the configurable entries: the config path is used only when a config exists and
     * that path is not blank; otherwise the literal default applies.
     */
    ACCOUNT("account", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getAccountPath())) ? ServiceLocator.getServiceConfig(false).getAccountPath() : "account"),
    ACCOUNT_SESSION("account", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getAccountSessionPath())) ? ServiceLocator.getServiceConfig(false).getAccountSessionPath() : "account/session"),
    ACCOUNT_SESSION_REGISTRY("account", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getAccountSessionRegistryPath())) ? ServiceLocator.getServiceConfig(false).getAccountSessionRegistryPath() : "account/sessionregistry"),
    ACCOUNT_BOOTSTRAP("account", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getAccountBootstrapPath())) ? ServiceLocator.getServiceConfig(false).getAccountBootstrapPath() : "account/bootstrap"),
    /**
     * The only account entry with a name of its own. The parser keeps the last match, so this
     * entry must stay after ACCOUNT, whose "account" keyword also matches login paths.
     */
    ACCOUNT_LOGIN("account_login", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getAccountLoginPath())) ? ServiceLocator.getServiceConfig(false).getAccountLoginPath() : "account/login"),
    /**
     * Fixed keyword with no config override.
     */
    COMMON("common", "uma/tv3/android/common"),
    /**
     * Several entries share one name, so the parser cannot tell them apart. The order among
     * entries with the same name does not change the result. The order only matters against
     * entries with other names.
     */
    PORTFOLIO("portfolio", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getPortfolioPath())) ? ServiceLocator.getServiceConfig(false).getPortfolioPath() : "portfolio"),
    PORTFOLIO_SERVICE("portfolio", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getPortfolioServicePath())) ? ServiceLocator.getServiceConfig(false).getPortfolioServicePath() : "portfolio/service"),
    PORTFOLIO_SETTINGS("portfolio", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getPortfolioSettingsPath())) ? ServiceLocator.getServiceConfig(false).getPortfolioSettingsPath() : "portfolio/settings"),
    PORTFOLIO_TV("portfolio", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getPortfolioTvPath())) ? ServiceLocator.getServiceConfig(false).getPortfolioTvPath() : "portfolio/tv"),
    PORTFOLIO_VOD("portfolio", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getPortfolioVodPath())) ? ServiceLocator.getServiceConfig(false).getPortfolioVodPath() : "portfolio/vod"),
    PORTFOLIO_SPORT("portfolio", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getPortfolioSportPath())) ? ServiceLocator.getServiceConfig(false).getPortfolioSportPath() : "portfolio/sport"),
    PORTFOLIO_RADIO("portfolio", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getPortfolioRadioPath())) ? ServiceLocator.getServiceConfig(false).getPortfolioRadioPath() : "portfolio/radio"),
    RECORDING("recording", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getRecordingPath())) ? ServiceLocator.getServiceConfig(false).getRecordingPath() : "recording"),

    /**
     * The parser compares in uppercase, so this uppercase default also matches lowercase paths.
     */
    DRM("drm", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDrmPath())) ? ServiceLocator.getServiceConfig(false).getDrmPath() : "DRM"),
    DRM_CAS_WIDEVINE("drm", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDrmCasWidevinePath())) ? ServiceLocator.getServiceConfig(false).getDrmCasWidevinePath() : "drm.cas/widevine/license"),
    DRM_PLAYREADY("drm", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDrmPlayReadyPath())) ? ServiceLocator.getServiceConfig(false).getDrmPlayReadyPath() : "DRM/PlayReady/License"),

    /**
     * An absolute URL as keyword: the parser reduces it to its path before comparing.
     */
    DRM_VCAS_WIDEVINE("drm", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDrmVcasWidevinePath())) ? ServiceLocator.getServiceConfig(false).getDrmVcasWidevinePath() : "https://widevine-license.tv.example"),
    DRM_CAS_PLAYREADY("drm", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDrmCasPlayReadyPath())) ? ServiceLocator.getServiceConfig(false).getDrmCasPlayReadyPath() : "drdrm.cas/playready/licensem"),
    DRM_VCAS_PLAYREADY("drm", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDrmVcasPlayReadyPath())) ? ServiceLocator.getServiceConfig(false).getDrmVcasPlayReadyPath() : "https://playready-license.tv.example"),

    /**
     * Fixed keyword with no config override. Declared after PORTFOLIO and DRM, so it wins over
     * both. Example: "/portfolio/protection/ottdrm" matches "portfolio", then "DRM", then this
     * entry, giving "drm_activation".
     */
    DRM_ACTIVATION("drm_activation", "protection/ottdrm"),

    MESSAGING("messaging", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getMessagingPath())) ? ServiceLocator.getServiceConfig(false).getMessagingPath() : "messaging"),
    /**
     * The default has no "messaging" prefix, so any path containing "notification" reports
     * "messaging".
     */
    MESSAGING_NOTIFICATION("messaging", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getMessagingNotificationPath())) ? ServiceLocator.getServiceConfig(false).getMessagingNotificationPath() : "notification"),
    MANAGEMENT("management", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getManagementPath())) ? ServiceLocator.getServiceConfig(false).getManagementPath() : "management"),
    MANAGEMENT_SERVICE("management", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getManagementServicePath())) ? ServiceLocator.getServiceConfig(false).getManagementServicePath() : "management/service"),
    MANAGEMENT_DEVICE("management", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getManagementDevicePath())) ? ServiceLocator.getServiceConfig(false).getManagementDevicePath() : "management/device"),
    MANAGEMENT_PROFILE("management", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getManagementProfilePath())) ? ServiceLocator.getServiceConfig(false).getManagementProfilePath() : "management/profile"),
    MANAGEMENT_DEPLOYMENT("management", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getManagementDeploymentPath())) ? ServiceLocator.getServiceConfig(false).getManagementDeploymentPath() : "deployment"),
    REPORTING("reporting", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getReportingPath())) ? ServiceLocator.getServiceConfig(false).getReportingPath() : "reporting"),
    REPORTING_DEVICE("management", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getReportingDevicePath())) ? ServiceLocator.getServiceConfig(false).getReportingDevicePath() : "reporting/device"),
    REPORTING_PROFILE("management", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getReportingProfilePath())) ? ServiceLocator.getServiceConfig(false).getReportingProfilePath() : "reporting/profile"),

    CATALOG("catalog", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getCatalogPath())) ? ServiceLocator.getServiceConfig(false).getCatalogPath() : "catalog"),
    /**
     * Same default keyword as CATALOG, and both report "catalog".
     */
    CATALOG_CDF("catalog", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getCatalogCdfPath())) ? ServiceLocator.getServiceConfig(false).getCatalogCdfPath() : "catalog"),
    CONTENT_IMAGES("content", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getContentImagesPath())) ? ServiceLocator.getServiceConfig(false).getContentImagesPath() : "content/images"),
    CONTENT_ZIP("content", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getContentZipPath())) ? ServiceLocator.getServiceConfig(false).getContentZipPath() : "content/zip"),
    CONTENT_THUMBNAIL("content", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getContentThumbnailPath())) ? ServiceLocator.getServiceConfig(false).getContentThumbnailPath() : "content/thumbnails"),
    DISCOVERY("discovery", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDiscoveryPath())) ? ServiceLocator.getServiceConfig(false).getDiscoveryPath() : "discovery"),
    DISCOVERY_SEARCH("discovery", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDiscoverySearchPath())) ? ServiceLocator.getServiceConfig(false).getDiscoverySearchPath() : "discovery/search"),
    DISCOVERY_RECOMMENDATIONS("discovery", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDiscoveryRecommendationsPath())) ? ServiceLocator.getServiceConfig(false).getDiscoveryRecommendationsPath() : "discovery/recommendations"),
    DISCOVERY_2("discovery", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDiscovery2Path())) ? ServiceLocator.getServiceConfig(false).getDiscovery2Path() : "discovery2"),
    DISCOVERY_2_SEARCH("discovery", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDiscovery2SearchPath())) ? ServiceLocator.getServiceConfig(false).getDiscovery2SearchPath() : "discovery2/search"),
    DISCOVERY_2_RECOMMENDATIONS("discovery", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getDiscovery2RecommendationsPath())) ? ServiceLocator.getServiceConfig(false).getDiscovery2RecommendationsPath() : "discovery2/recommendations"),
    STREAMING("streaming", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getStreamingPath())) ? ServiceLocator.getServiceConfig(false).getStreamingPath() : "streaming"),
    RECOMMENDATION("recommendation", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getRecommendationPath())) ? ServiceLocator.getServiceConfig(false).getRecommendationPath() : "recommenadation"),
    UNIVERSALSEARCH("search", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getUniversalSearchPath())) ? ServiceLocator.getServiceConfig(false).getUniversalSearchPath() : "universalsearch"),
    VOICESEARCH("search", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getVoiceSearchPath())) ? ServiceLocator.getServiceConfig(false).getVoiceSearchPath() : "voicesearch"),
    GALAXY("galaxy", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getGalaxyPath())) ? ServiceLocator.getServiceConfig(false).getGalaxyPath() : "galaxy/worlds"),
    TIME("time", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getTimePath())) ? ServiceLocator.getServiceConfig(false).getTimePath() : "simple/time"),
    SNOOPY("snoopy", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getSnoopyPath())) ? ServiceLocator.getServiceConfig(false).getSnoopyPath() : "snoopy"),
    PORTALLINKS("portallinks", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getPortalLinksPath())) ? ServiceLocator.getServiceConfig(false).getPortalLinksPath() : "content/dam/settopbox"),
    /**
     * Like the license URLs above, only the path part of this default takes part in matching.
     */
    ANALYTICS_SINK("analytics", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getAnalyticsSinkPath())) ? ServiceLocator.getServiceConfig(false).getAnalyticsSinkPath() : "https://analytics.tv.example/"),
    RUWIDO("ruwido", (ServiceLocator.getServiceConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getServiceConfig(false).getRuwidoPath())) ? ServiceLocator.getServiceConfig(false).getRuwidoPath() : "rc_config");

    /**
     * Reported service name; several constants share the same one.
     */
    private final String name;
    /**
     * Substring looked for in the request path; returned exactly as stored, without lowercasing.
     */
    private final String keywords;

    ServiceName(final String name, final String keywords) {
        this.name = name;
        this.keywords = keywords;
    }

    public String getKeywords() {
        return this.keywords;
    }

    /**
     * Lowercased on every call, so an uppercase name would still be reported in lowercase.
     */
    public String getName() {
        return this.name.toLowerCase();
    }
}
