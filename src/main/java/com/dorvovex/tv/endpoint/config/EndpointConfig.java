/*
 * Holds the service URLs, plus a few other strings, that the config fetch in EndpointApi returns.
 * ConfigServiceImpl reads four of them through getEndpointConfig(): time, account, login and
 * session URLs. Each of the 52 String fields has a c_2 annotation carrying the field's own name,
 * plus a plain getter and setter. isComplete is the one piece of logic: it reports whether every
 * field is non-null. No field has an initializer, so each starts as null, and a freshly
 * constructed instance fails isComplete until all 52 are set.
 */
package com.dorvovex.tv.endpoint.config;

public class EndpointConfig {

  /**
   * Read by fetchGeoTargeting, which places it in front of the literal geotargeting with no
   * separator of its own, so a usable value needs a trailing slash.
   */
  @b.d.c.a.c_2("accountUrl")
  private String accountUrl;

  /**
   * Target of every AuthRequest post in ConfigServiceImpl: fetchDeviceInfo,
   * fetchDeviceInfoWithSource, fetchTestInfo and fetchInfoByToken all send to this one URL.
   */
  @b.d.c.a.c_2("accountLoginUrl")
  private String accountLoginUrl;

  /**
   * Queried by fetchBearerInfo with an Authorization header of Bearer followed by the token.
   */
  @b.d.c.a.c_2("accountSessionUrl")
  private String accountSessionUrl;

  @b.d.c.a.c_2("accountSessionRegistryUrl")
  private String accountSessionRegistryUrl;

  @b.d.c.a.c_2("accountBootstrapUrl")
  private String accountBootstrapUrl;

  /**
   * The only field that ConfigServiceImpl checks for null before use. When it is null,
   * fetchServerTime skips the request and yields a default TimestampValue.
   */
  @b.d.c.a.c_2("timeUrl")
  private String timeUrl;

  @b.d.c.a.c_2("messagingUrl")
  private String messagingUrl;

  @b.d.c.a.c_2("messagingNotificationsUrl")
  private String messagingNotificationsUrl;

  @b.d.c.a.c_2("portfolioUrl")
  private String portfolioUrl;

  @b.d.c.a.c_2("portfolioServicesUrl")
  private String portfolioServicesUrl;

  @b.d.c.a.c_2("portfolioSettingsUrl")
  private String portfolioSettingsUrl;

  @b.d.c.a.c_2("portfolioTvUrl")
  private String portfolioTvUrl;

  @b.d.c.a.c_2("portfolioVodUrl")
  private String portfolioVodUrl;

  @b.d.c.a.c_2("portfolioSportUrl")
  private String portfolioSportUrl;

  @b.d.c.a.c_2("portfolioRadioUrl")
  private String portfolioRadioUrl;

  @b.d.c.a.c_2("streamingUrl")
  private String streamingUrl;

  @b.d.c.a.c_2("drmUrl")
  private String drmUrl;

  @b.d.c.a.c_2("drmPlayReadyUrl")
  private String drmPlayReadyUrl;

  @b.d.c.a.c_2("drmVcasWidevineUrl")
  private String drmVcasWidevineUrl;

  @b.d.c.a.c_2("drmVcasPlayReadyUrl")
  private String drmVcasPlayReadyUrl;

  @b.d.c.a.c_2("drmCasWidevineUrl")
  private String drmCasWidevineUrl;

  @b.d.c.a.c_2("drmCasPlayReadyUrl")
  private String drmCasPlayReadyUrl;

  @b.d.c.a.c_2("recordingUrl")
  private String recordingUrl;

  @b.d.c.a.c_2("managementUrl")
  private String managementUrl;

  @b.d.c.a.c_2("managementServiceUrl")
  private String managementServiceUrl;

  @b.d.c.a.c_2("managementDeviceUrl")
  private String managementDeviceUrl;

  /**
   * Several accessors here use fields declared further down. Java resolves members across the
   * whole class body, so the order of fields and accessors has no effect on behavior. Every getter
   * returns null until its field is set.
   */
  public String getManagementDeploymentUrl() {
    return managementDeploymentUrl;
  }

  /**
   * Setters store whatever they receive, null included, so clearing any field through its setter
   * makes isComplete return false.
   */
  public void setManagementDeploymentUrl(String managementDeploymentUrl) {
    this.managementDeploymentUrl = managementDeploymentUrl;
  }

  public String getManagementDeviceUrl() {
    return managementDeviceUrl;
  }

  public void setManagementDeviceUrl(String managementDeviceUrl) {
    this.managementDeviceUrl = managementDeviceUrl;
  }

  public String getManagementProfileUrl() {
    return managementProfileUrl;
  }

  public void setManagementProfileUrl(String managementProfileUrl) {
    this.managementProfileUrl = managementProfileUrl;
  }

  public String getManagementServiceUrl() {
    return managementServiceUrl;
  }

  public void setManagementServiceUrl(String managementServiceUrl) {
    this.managementServiceUrl = managementServiceUrl;
  }

  public String getManagementUrl() {
    return managementUrl;
  }

  public void setManagementUrl(String managementUrl) {
    this.managementUrl = managementUrl;
  }

  public String getMessagingNotificationsUrl() {
    return messagingNotificationsUrl;
  }

  public void setMessagingNotificationsUrl(String messagingNotificationsUrl) {
    this.messagingNotificationsUrl = messagingNotificationsUrl;
  }

  public String getMessagingUrl() {
    return messagingUrl;
  }

  public void setMessagingUrl(String messagingUrl) {
    this.messagingUrl = messagingUrl;
  }

  public String getPortalLinksUrl() {
    return portalLinksUrl;
  }

  public void setPortalLinksUrl(String portalLinksUrl) {
    this.portalLinksUrl = portalLinksUrl;
  }

  public String getPortfolioRadioUrl() {
    return portfolioRadioUrl;
  }

  public void setPortfolioRadioUrl(String portfolioRadioUrl) {
    this.portfolioRadioUrl = portfolioRadioUrl;
  }

  public String getPortfolioServicesUrl() {
    return portfolioServicesUrl;
  }

  public void setPortfolioServicesUrl(String portfolioServicesUrl) {
    this.portfolioServicesUrl = portfolioServicesUrl;
  }

  public String getPortfolioSettingsUrl() {
    return portfolioSettingsUrl;
  }

  public void setPortfolioSettingsUrl(String portfolioSettingsUrl) {
    this.portfolioSettingsUrl = portfolioSettingsUrl;
  }

  public String getPortfolioSportUrl() {
    return portfolioSportUrl;
  }

  public void setPortfolioSportUrl(String portfolioSportUrl) {
    this.portfolioSportUrl = portfolioSportUrl;
  }

  public String getPortfolioTvUrl() {
    return portfolioTvUrl;
  }

  public void setPortfolioTvUrl(String portfolioTvUrl) {
    this.portfolioTvUrl = portfolioTvUrl;
  }

  public String getPortfolioUrl() {
    return portfolioUrl;
  }

  public void setPortfolioUrl(String portfolioUrl) {
    this.portfolioUrl = portfolioUrl;
  }

  public String getPortfolioVodUrl() {
    return portfolioVodUrl;
  }

  public void setPortfolioVodUrl(String portfolioVodUrl) {
    this.portfolioVodUrl = portfolioVodUrl;
  }

  public String getRecommendationUrl() {
    return recommendationUrl;
  }

  public void setRecommendationUrl(String recommendationUrl) {
    this.recommendationUrl = recommendationUrl;
  }

  public String getRecordingUrl() {
    return recordingUrl;
  }

  public void setRecordingUrl(String recordingUrl) {
    this.recordingUrl = recordingUrl;
  }

  public String getReportingDeviceUrl() {
    return reportingDeviceUrl;
  }

  public void setReportingDeviceUrl(String reportingDeviceUrl) {
    this.reportingDeviceUrl = reportingDeviceUrl;
  }

  public String getReportingProfileUrl() {
    return reportingProfileUrl;
  }

  public void setReportingProfileUrl(String reportingProfileUrl) {
    this.reportingProfileUrl = reportingProfileUrl;
  }

  public String getReportingUrl() {
    return reportingUrl;
  }

  public void setReportingUrl(String reportingUrl) {
    this.reportingUrl = reportingUrl;
  }

  public String getRuwidoUrl() {
    return ruwidoUrl;
  }

  public void setRuwidoUrl(String ruwidoUrl) {
    this.ruwidoUrl = ruwidoUrl;
  }

  public String getSnoopyUrl() {
    return snoopyUrl;
  }

  public void setSnoopyUrl(String snoopyUrl) {
    this.snoopyUrl = snoopyUrl;
  }

  public String getStreamingUrl() {
    return streamingUrl;
  }

  public void setStreamingUrl(String streamingUrl) {
    this.streamingUrl = streamingUrl;
  }

  public String getTimeUrl() {
    return timeUrl;
  }

  public void setTimeUrl(String timeUrl) {
    this.timeUrl = timeUrl;
  }

  public String getUniversalSearchUrl() {
    return universalSearchUrl;
  }

  public void setUniversalSearchUrl(String universalSearchUrl) {
    this.universalSearchUrl = universalSearchUrl;
  }

  public String getVoiceSearchUrl() {
    return voiceSearchUrl;
  }

  public void setVoiceSearchUrl(String voiceSearchUrl) {
    this.voiceSearchUrl = voiceSearchUrl;
  }

  /**
   * managementProfileUrl and managementDeploymentUrl sit apart from the other management fields,
   * below the accessors. Their position changes nothing, and isComplete lists them alongside the
   * rest.
   */
  @b.d.c.a.c_2("managementProfileUrl")
  private String managementProfileUrl;

  @b.d.c.a.c_2("managementDeploymentUrl")
  private String managementDeploymentUrl;

  @b.d.c.a.c_2("catalogUrl")
  private String catalogUrl;

  @b.d.c.a.c_2("catalogCdfUrl")
  private String catalogCdfUrl;

  @b.d.c.a.c_2("contentZipUrl")
  private String contentZipUrl;

  @b.d.c.a.c_2("contentImageUrl")
  private String contentImageUrl;

  @b.d.c.a.c_2("contentThumbnailUrl")
  private String contentThumbnailUrl;

  @b.d.c.a.c_2("discoveryUrl")
  private String discoveryUrl;

  @b.d.c.a.c_2("discoverySearchUrl")
  private String discoverySearchUrl;

  @b.d.c.a.c_2("discoveryRecommendationsUrl")
  private String discoveryRecommendationsUrl;

  @b.d.c.a.c_2("discovery2Url")
  private String discovery2Url;

  @b.d.c.a.c_2("discovery2SearchUrl")
  private String discovery2SearchUrl;

  @b.d.c.a.c_2("discovery2RecommendationsUrl")
  private String discovery2RecommendationsUrl;

  @b.d.c.a.c_2("snoopyUrl")
  private String snoopyUrl;

  @b.d.c.a.c_2("universalSearchUrl")
  private String universalSearchUrl;

  @b.d.c.a.c_2("voiceSearchUrl")
  private String voiceSearchUrl;

  @b.d.c.a.c_2("portalLinksUrl")
  private String portalLinksUrl;

  @b.d.c.a.c_2("analyticsSinkUrl")
  private String analyticsSinkUrl;

  /**
   * This field and the two galaxy fields below lack the Url suffix, yet they are stored, annotated
   * and required by isComplete exactly like the URL fields.
   */
  @b.d.c.a.c_2("analyticsSinkAuthBearer")
  private String analyticsSinkAuthBearer;

  @b.d.c.a.c_2("galaxyWorlds")
  private String galaxyWorlds;

  @b.d.c.a.c_2("galaxyFavourites")
  private String galaxyFavourites;

  @b.d.c.a.c_2("reportingUrl")
  private String reportingUrl;

  @b.d.c.a.c_2("reportingDeviceUrl")
  private String reportingDeviceUrl;

  @b.d.c.a.c_2("reportingProfileUrl")
  private String reportingProfileUrl;

  @b.d.c.a.c_2("recommendationUrl")
  private String recommendationUrl;

  @b.d.c.a.c_2("ruwidoUrl")
  private String ruwidoUrl;

  public String getAccountBootstrapUrl() {
    return accountBootstrapUrl;
  }

  public void setAccountBootstrapUrl(String accountBootstrapUrl) {
    this.accountBootstrapUrl = accountBootstrapUrl;
  }

  /**
   * Requires all 52 fields to be non-null. The && chain is evaluated left to right, so the first
   * null ends the check with false. Only null counts as missing, and an empty string passes.
   * Example: an instance with every field set except ruwidoUrl returns false, and setting
   * ruwidoUrl to an empty string turns the result true. A field added to the class is not required
   * until a matching term is added here.
   */
  public boolean isComplete() {
    return accountUrl != null && accountLoginUrl != null && accountSessionUrl != null
        && accountSessionRegistryUrl != null && accountBootstrapUrl != null && timeUrl != null
        && messagingUrl != null && messagingNotificationsUrl != null
        && portfolioUrl != null && portfolioServicesUrl != null
        && portfolioSettingsUrl != null && portfolioTvUrl != null
        && portfolioVodUrl != null && portfolioSportUrl != null
        && portfolioRadioUrl != null && streamingUrl != null
        && drmUrl != null && drmPlayReadyUrl != null
        && drmVcasWidevineUrl != null && drmVcasPlayReadyUrl != null
        && drmCasWidevineUrl != null && drmCasPlayReadyUrl != null
        && recordingUrl != null && managementUrl != null
        && managementServiceUrl != null && managementDeviceUrl != null
        && managementProfileUrl != null && managementDeploymentUrl != null && catalogUrl != null
        && catalogCdfUrl != null && contentZipUrl != null
        && contentImageUrl != null && contentThumbnailUrl != null
        && discoveryUrl != null && discoverySearchUrl != null
        && discoveryRecommendationsUrl != null && discovery2Url != null
        && discovery2SearchUrl != null && discovery2RecommendationsUrl != null
        && snoopyUrl != null && universalSearchUrl != null
        && voiceSearchUrl != null && portalLinksUrl != null
        && analyticsSinkUrl != null && analyticsSinkAuthBearer != null
        && galaxyWorlds != null && galaxyFavourites != null
        && reportingUrl != null && reportingDeviceUrl != null
        && reportingProfileUrl != null && recommendationUrl != null
        && ruwidoUrl != null;
  }

  public String getAccountLoginUrl() {
    return accountLoginUrl;
  }

  public void setAccountLoginUrl(String accountLoginUrl) {
    this.accountLoginUrl = accountLoginUrl;
  }

  public String getAccountSessionRegistryUrl() {
    return accountSessionRegistryUrl;
  }

  public void setAccountSessionRegistryUrl(String accountSessionRegistryUrl) {
    this.accountSessionRegistryUrl = accountSessionRegistryUrl;
  }

  public String getAccountSessionUrl() {
    return accountSessionUrl;
  }

  public void setAccountSessionUrl(String accountSessionUrl) {
    this.accountSessionUrl = accountSessionUrl;
  }

  public String getAccountUrl() {
    return accountUrl;
  }

  public void setAccountUrl(String accountUrl) {
    this.accountUrl = accountUrl;
  }

  public String getAnalyticsSinkAuthBearer() {
    return analyticsSinkAuthBearer;
  }

  public void setAnalyticsSinkAuthBearer(String analyticsSinkAuthBearer) {
    this.analyticsSinkAuthBearer = analyticsSinkAuthBearer;
  }

  public String getAnalyticsSinkUrl() {
    return analyticsSinkUrl;
  }

  public void setAnalyticsSinkUrl(String analyticsSinkUrl) {
    this.analyticsSinkUrl = analyticsSinkUrl;
  }

  public String getCatalogCdfUrl() {
    return catalogCdfUrl;
  }

  public void setCatalogCdfUrl(String catalogCdfUrl) {
    this.catalogCdfUrl = catalogCdfUrl;
  }

  public String getCatalogUrl() {
    return catalogUrl;
  }

  public void setCatalogUrl(String catalogUrl) {
    this.catalogUrl = catalogUrl;
  }

  public String getContentImageUrl() {
    return contentImageUrl;
  }

  public void setContentImageUrl(String contentImageUrl) {
    this.contentImageUrl = contentImageUrl;
  }

  public String getContentThumbnailUrl() {
    return contentThumbnailUrl;
  }

  public void setContentThumbnailUrl(String contentThumbnailUrl) {
    this.contentThumbnailUrl = contentThumbnailUrl;
  }

  public String getContentZipUrl() {
    return contentZipUrl;
  }

  public void setContentZipUrl(String contentZipUrl) {
    this.contentZipUrl = contentZipUrl;
  }

  public String getDiscovery2RecommendationsUrl() {
    return discovery2RecommendationsUrl;
  }

  public void setDiscovery2RecommendationsUrl(String discovery2RecommendationsUrl) {
    this.discovery2RecommendationsUrl = discovery2RecommendationsUrl;
  }

  public String getDiscovery2SearchUrl() {
    return discovery2SearchUrl;
  }

  public void setDiscovery2SearchUrl(String discovery2SearchUrl) {
    this.discovery2SearchUrl = discovery2SearchUrl;
  }

  public String getDiscovery2Url() {
    return discovery2Url;
  }

  public void setDiscovery2Url(String discovery2Url) {
    this.discovery2Url = discovery2Url;
  }

  public String getDiscoveryRecommendationsUrl() {
    return discoveryRecommendationsUrl;
  }

  public void setDiscoveryRecommendationsUrl(String discoveryRecommendationsUrl) {
    this.discoveryRecommendationsUrl = discoveryRecommendationsUrl;
  }

  public String getDiscoverySearchUrl() {
    return discoverySearchUrl;
  }

  public void setDiscoverySearchUrl(String discoverySearchUrl) {
    this.discoverySearchUrl = discoverySearchUrl;
  }

  public String getDiscoveryUrl() {
    return discoveryUrl;
  }

  public void setDiscoveryUrl(String discoveryUrl) {
    this.discoveryUrl = discoveryUrl;
  }

  public String getDrmCasPlayReadyUrl() {
    return drmCasPlayReadyUrl;
  }

  public void setDrmCasPlayReadyUrl(String drmCasPlayReadyUrl) {
    this.drmCasPlayReadyUrl = drmCasPlayReadyUrl;
  }

  public String getDrmCasWidevineUrl() {
    return drmCasWidevineUrl;
  }

  public void setDrmCasWidevineUrl(String drmCasWidevineUrl) {
    this.drmCasWidevineUrl = drmCasWidevineUrl;
  }

  public String getDrmPlayReadyUrl() {
    return drmPlayReadyUrl;
  }

  public void setDrmPlayReadyUrl(String drmPlayReadyUrl) {
    this.drmPlayReadyUrl = drmPlayReadyUrl;
  }

  public String getDrmUrl() {
    return drmUrl;
  }

  public void setDrmUrl(String drmUrl) {
    this.drmUrl = drmUrl;
  }

  public String getDrmVcasPlayReadyUrl() {
    return drmVcasPlayReadyUrl;
  }

  public void setDrmVcasPlayReadyUrl(String drmVcasPlayReadyUrl) {
    this.drmVcasPlayReadyUrl = drmVcasPlayReadyUrl;
  }

  public String getDrmVcasWidevineUrl() {
    return drmVcasWidevineUrl;
  }

  public void setDrmVcasWidevineUrl(String drmVcasWidevineUrl) {
    this.drmVcasWidevineUrl = drmVcasWidevineUrl;
  }

  public String getGalaxyFavourites() {
    return galaxyFavourites;
  }

  public void setGalaxyFavourites(String galaxyFavourites) {
    this.galaxyFavourites = galaxyFavourites;
  }

  public String getGalaxyWorlds() {
    return galaxyWorlds;
  }

  public void setGalaxyWorlds(String galaxyWorlds) {
    this.galaxyWorlds = galaxyWorlds;
  }
}
