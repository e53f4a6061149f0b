/*
 * Maps backend services to a group name and a keyword string, where the keyword comes from the
 * endpoint config when that config exists and supplies a non-blank URL, and otherwise from a
 * built-in fallback. The keywords are computed once, when the enum class is first initialized, so
 * config loaded afterwards does not change them. ServiceNameParser walks these constants in
 * declaration order and matches a request path against each keyword, so the order of constants and
 * the choice of group names decide what it reports.
 */
package com.dorvovex.tv.core.util.service;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.StringUtils;

public enum ServiceName {
    /**
     * Unlike the config-backed entries below, this one calls getConfig() and
     * getFallbackConfigUrl() with no null check or fallback, so the locator's config must already
     * be available when the enum is first touched; the parser reduces the returned URL to its path
     * before matching.
     */
    BOOTSTRAP("bootstrap", ServiceLocator.getConfig().getFallbackConfigUrl()),
    /**
     * Each config-backed entry follows this pattern: fetch the endpoint config (passing false) and
     * use its URL only if the config is non-null and the URL is not null or blank, otherwise use
     * the literal after the colon. For example, a config whose account URL is blank leaves ACCOUNT
     * with the keyword account.
     */
    ACCOUNT("account", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getAccountUrl())) ? ServiceLocator.getEndpointConfig(false).getAccountUrl() : "account"),
    /**
     * Shares the group name account with ACCOUNT; with the fallbacks a path such as
     * /account/session matches both, and this later match overwrites the earlier one in the
     * parser.
     */
    ACCOUNT_SESSION("account", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getAccountSessionUrl())) ? ServiceLocator.getEndpointConfig(false).getAccountSessionUrl() : "account/session"),
    /**
     * Its fallback contains account/session as a prefix, so a registry path also matches ACCOUNT
     * and ACCOUNT_SESSION; all three carry the name account.
     */
    ACCOUNT_SESSION_REGISTRY("account", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getAccountSessionRegistryUrl())) ? ServiceLocator.getEndpointConfig(false).getAccountSessionRegistryUrl() : "account/sessionregistry"),
    ACCOUNT_BOOTSTRAP("account", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getAccountBootstrapUrl())) ? ServiceLocator.getEndpointConfig(false).getAccountBootstrapUrl() : "account/bootstrap"),
    /**
     * The only account entry with its own group name, account_login, so login paths that match
     * here are told apart from the other account endpoints.
     */
    ACCOUNT_LOGIN("account_login", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getAccountLoginUrl())) ? ServiceLocator.getEndpointConfig(false).getAccountLoginUrl() : "account/login"),
    /**
     * One of two entries with a fixed keyword and no config lookup, so the endpoint config cannot
     * override it.
     */
    COMMON("common", "uma/tv3/android/common"),
    /**
     * The keyword portfolio is a substring of every portfolio fallback below, so any portfolio
     * path matches here first and is then overwritten by a later match. With the fallbacks,
     * relative input portfolio/tv matches PORTFOLIO, then equals PORTFOLIO_TV exactly, which ends
     * the parser's loop with portfolio.
     */
    PORTFOLIO("portfolio", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getPortfolioUrl())) ? ServiceLocator.getEndpointConfig(false).getPortfolioUrl() : "portfolio"),
    PORTFOLIO_SERVICE("portfolio", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getPortfolioServicesUrl())) ? ServiceLocator.getEndpointConfig(false).getPortfolioServicesUrl() : "portfolio/service"),
    PORTFOLIO_SETTINGS("portfolio", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getPortfolioSettingsUrl())) ? ServiceLocator.getEndpointConfig(false).getPortfolioSettingsUrl() : "portfolio/settings"),
    PORTFOLIO_TV("portfolio", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getPortfolioTvUrl())) ? ServiceLocator.getEndpointConfig(false).getPortfolioTvUrl() : "portfolio/tv"),
    PORTFOLIO_VOD("portfolio", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getPortfolioVodUrl())) ? ServiceLocator.getEndpointConfig(false).getPortfolioVodUrl() : "portfolio/vod"),
    PORTFOLIO_SPORT("portfolio", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getPortfolioSportUrl())) ? ServiceLocator.getEndpointConfig(false).getPortfolioSportUrl() : "portfolio/sport"),
    PORTFOLIO_RADIO("portfolio", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getPortfolioRadioUrl())) ? ServiceLocator.getEndpointConfig(false).getPortfolioRadioUrl() : "portfolio/radio"),
    RECORDING("recording", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getRecordingUrl())) ? ServiceLocator.getEndpointConfig(false).getRecordingUrl() : "recording"),

    /**
     * The fallback is upper case, but the parser upper-cases both sides before comparing, so it
     * matches drm anywhere in a path, including inside a word such as ottdrm.
     */
    DRM("drm", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDrmUrl())) ? ServiceLocator.getEndpointConfig(false).getDrmUrl() : "DRM"),
    /**
     * DRM and the five license entries after it all share the group name drm; this fallback is a
     * relative path, so the parser uses it whole.
     */
    DRM_CAS_WIDEVINE("drm", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDrmCasWidevineUrl())) ? ServiceLocator.getEndpointConfig(false).getDrmCasWidevineUrl() : "drm.cas/widevine/license"),
    DRM_PLAYREADY("drm", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDrmPlayReadyUrl())) ? ServiceLocator.getEndpointConfig(false).getDrmPlayReadyUrl() : "DRM/PlayReady/License"),

    /**
     * The fallback here is an absolute URL; the parser runs keywords through its path extraction,
     * so only the path part of such a URL is compared with the request path.
     */
    DRM_VCAS_WIDEVINE("drm", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDrmVcasWidevineUrl())) ? ServiceLocator.getEndpointConfig(false).getDrmVcasWidevineUrl() : "https://widevine-license.tv.example"),
    DRM_CAS_PLAYREADY("drm", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDrmCasPlayReadyUrl())) ? ServiceLocator.getEndpointConfig(false).getDrmCasPlayReadyUrl() : "drdrm.cas/playready/licensem"),
    DRM_VCAS_PLAYREADY("drm", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDrmVcasPlayReadyUrl())) ? ServiceLocator.getEndpointConfig(false).getDrmVcasPlayReadyUrl() : "https://playready-license.tv.example"),

    /**
     * Fixed keyword with its own group name; the disaster-mode path portfolio/protection/ottdrm
     * contains it, so such a path matches PORTFOLIO, DRM and this entry in that order, each
     * overwriting the previous name.
     */
    DRM_ACTIVATION("drm_activation", "protection/ottdrm"),

    MESSAGING("messaging", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getMessagingUrl())) ? ServiceLocator.getEndpointConfig(false).getMessagingUrl() : "messaging"),
    /**
     * The fallback notification has no messaging prefix, so a path needs only that word to match
     * here.
     */
    MESSAGING_NOTIFICATION("messaging", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getMessagingNotificationsUrl())) ? ServiceLocator.getEndpointConfig(false).getMessagingNotificationsUrl() : "notification"),
    MANAGEMENT("management", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getManagementUrl())) ? ServiceLocator.getEndpointConfig(false).getManagementUrl() : "management"),
    MANAGEMENT_SERVICE("management", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getManagementServiceUrl())) ? ServiceLocator.getEndpointConfig(false).getManagementServiceUrl() : "management/service"),
    MANAGEMENT_DEVICE("management", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getManagementDeviceUrl())) ? ServiceLocator.getEndpointConfig(false).getManagementDeviceUrl() : "management/device"),
    MANAGEMENT_PROFILE("management", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getManagementProfileUrl())) ? ServiceLocator.getEndpointConfig(false).getManagementProfileUrl() : "management/profile"),
    MANAGEMENT_DEPLOYMENT("management", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getManagementDeploymentUrl())) ? ServiceLocator.getEndpointConfig(false).getManagementDeploymentUrl() : "deployment"),
    REPORTING("reporting", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getReportingUrl())) ? ServiceLocator.getEndpointConfig(false).getReportingUrl() : "reporting"),
    /**
     * Declared among the reporting entries but named management; REPORTING's keyword reporting is
     * a substring of this fallback, so a reporting/device path matches REPORTING first and is then
     * overwritten with management.
     */
    REPORTING_DEVICE("management", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getReportingDeviceUrl())) ? ServiceLocator.getEndpointConfig(false).getReportingDeviceUrl() : "reporting/device"),
    REPORTING_PROFILE("management", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getReportingProfileUrl())) ? ServiceLocator.getEndpointConfig(false).getReportingProfileUrl() : "reporting/profile"),

    CATALOG("catalog", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getCatalogUrl())) ? ServiceLocator.getEndpointConfig(false).getCatalogUrl() : "catalog"),
    /**
     * Same fallback keyword and group name as CATALOG, so with the fallbacks both match the same
     * paths and give the same result.
     */
    CATALOG_CDF("catalog", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getCatalogCdfUrl())) ? ServiceLocator.getEndpointConfig(false).getCatalogCdfUrl() : "catalog"),
    CONTENT_IMAGES("content", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getContentImageUrl())) ? ServiceLocator.getEndpointConfig(false).getContentImageUrl() : "content/images"),
    CONTENT_ZIP("content", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getContentZipUrl())) ? ServiceLocator.getEndpointConfig(false).getContentZipUrl() : "content/zip"),
    CONTENT_THUMBNAIL("content", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getContentThumbnailUrl())) ? ServiceLocator.getEndpointConfig(false).getContentThumbnailUrl() : "content/thumbnails"),
    DISCOVERY("discovery", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDiscoveryUrl())) ? ServiceLocator.getEndpointConfig(false).getDiscoveryUrl() : "discovery"),
    DISCOVERY_SEARCH("discovery", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDiscoverySearchUrl())) ? ServiceLocator.getEndpointConfig(false).getDiscoverySearchUrl() : "discovery/search"),
    DISCOVERY_RECOMMENDATIONS("discovery", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDiscoveryRecommendationsUrl())) ? ServiceLocator.getEndpointConfig(false).getDiscoveryRecommendationsUrl() : "discovery/recommendations"),
    /**
     * The discovery2 entries keep the group name discovery; their fallbacks contain discovery, so
     * such paths match DISCOVERY above as well.
     */
    DISCOVERY_2("discovery", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDiscovery2Url())) ? ServiceLocator.getEndpointConfig(false).getDiscovery2Url() : "discovery2"),
    DISCOVERY_2_SEARCH("discovery", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDiscovery2SearchUrl())) ? ServiceLocator.getEndpointConfig(false).getDiscovery2SearchUrl() : "discovery2/search"),
    DISCOVERY_2_RECOMMENDATIONS("discovery", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getDiscovery2RecommendationsUrl())) ? ServiceLocator.getEndpointConfig(false).getDiscovery2RecommendationsUrl() : "discovery2/recommendations"),
    STREAMING("streaming", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getStreamingUrl())) ? ServiceLocator.getEndpointConfig(false).getStreamingUrl() : "streaming"),
    RECOMMENDATION("recommendation", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getRecommendationUrl())) ? ServiceLocator.getEndpointConfig(false).getRecommendationUrl() : "recommenadation"),
    /**
     * UNIVERSALSEARCH and VOICESEARCH share the group name search.
     */
    UNIVERSALSEARCH("search", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getUniversalSearchUrl())) ? ServiceLocator.getEndpointConfig(false).getUniversalSearchUrl() : "universalsearch"),
    VOICESEARCH("search", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getVoiceSearchUrl())) ? ServiceLocator.getEndpointConfig(false).getVoiceSearchUrl() : "voicesearch"),
    GALAXY("galaxy", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getGalaxyWorlds())) ? ServiceLocator.getEndpointConfig(false).getGalaxyWorlds() : "galaxy/worlds"),
    TIME("time", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getTimeUrl())) ? ServiceLocator.getEndpointConfig(false).getTimeUrl() : "simple/time"),
    SNOOPY("snoopy", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getSnoopyUrl())) ? ServiceLocator.getEndpointConfig(false).getSnoopyUrl() : "snoopy"),
    PORTALLINKS("portallinks", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getPortalLinksUrl())) ? ServiceLocator.getEndpointConfig(false).getPortalLinksUrl() : "content/dam/settopbox"),
    /**
     * Absolute fallback URL: as with the license URLs, the parser compares only its path part.
     */
    ANALYTICS_SINK("analytics", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getAnalyticsSinkUrl())) ? ServiceLocator.getEndpointConfig(false).getAnalyticsSinkUrl() : "https://analytics.tv.example/"),
    /**
     * Last constant, so a name set by a match here is never overwritten by another entry.
     */
    RUWIDO("ruwido", (ServiceLocator.getEndpointConfig(false) != null && !StringUtils.isNullOrBlank(ServiceLocator.getEndpointConfig(false).getRuwidoUrl())) ? ServiceLocator.getEndpointConfig(false).getRuwidoUrl() : "rc_config");

    /**
     * Group name returned by the parser; several constants share one value.
     */
    private final String name;
    /**
     * Either a config URL or the fallback literal, fixed from class initialization on.
     */
    private final String keywords;

    ServiceName(final String name, final String keywords) {
        this.name = name;
        this.keywords = keywords;
    }

    /**
     * Returns the keyword as stored, without the lower-casing getName applies.
     */
    public String getKeywords() {
        return this.keywords;
    }

    /**
     * The declared names are already lower case, so for these constants this returns them
     * unchanged.
     */
    public String getName() {
        return this.name.toLowerCase();
    }
}
