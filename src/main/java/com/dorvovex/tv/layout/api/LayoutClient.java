/*
 * Implements LayoutService by adding the values every request needs and delegating to a LayoutApi.
 * On each call it reads the base URL from the session's endpoint config and the display language
 * from LanguageUtils.getCurrentLanguage(), and it always sends the fixed string "YOUR_APP_KEY" as
 * appKey. The caller's other arguments pass straight through. The only thing kept between calls is
 * the api object obtained in the constructor.
 */
package com.dorvovex.tv.layout.api;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.layout.api.model.SectionList;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.util.LanguageUtils;

import java.util.Map;

public class LayoutClient implements LayoutService {

  private AppConfig session;
  private LayoutApi api;

  /** Initializes a new instance of the LayoutClient class. */
  public LayoutClient(AppConfig session) {
    this.session = session;
    // api is obtained once here from the shared ApiClient. session is only stored now and is read
    // later, each time a request is built.
    api = ApiClient.getInstance().getRetrofit().a(LayoutApi.class);
  }

  @Override
  public k<SectionList> fetchLayout(
      String clientLoading,
      String clientMode,
      String contractLang,
      String primaryLang,
      String secondaryLang,
      String authorization) {
    // Layout requests use the recommendation URL, and clientLoading fills the {clientIdentifier}
    // slot of the template.
    return api.fetchLayout(
        session.getEndpointConfig().getRecommendationUrl(),
        LanguageUtils.getCurrentLanguage(),
        clientLoading,
        "YOUR_APP_KEY",
        clientMode,
        contractLang,
        primaryLang,
        secondaryLang,
        authorization);
  }

  @Override
  public k<ScreenResponse> fetchScreen(
      String screen,
      String name,
      String region,
      String contract,
      Map<String, String> params,
      String authorization) {
    // Screen requests use the getGalaxyWorlds() URL. Arguments follow the interface's order, so
    // contract fills contractLang, region fills secondaryContentLang and name fills
    // primaryContentLang.
    return api.fetchScreenBasic(
        session.getEndpointConfig().getGalaxyWorlds(),
        screen,
        LanguageUtils.getCurrentLanguage(),
        "YOUR_APP_KEY",
        contract,
        region,
        name,
        params,
        authorization);
  }

  @Override
  public k<ScreenResponse> fetchPersonalizedScreen(
      String screen,
      String name,
      String region,
      String contract,
      Map<String, String> params,
      boolean personalized,
      String clientIdentifier,
      String clientMode,
      String authorization) {
    // Passes the same values as fetchScreen, plus personalized, clientIdentifier and clientMode.
    // The primitive personalized is boxed, so the Boolean sent is never null.
    return api.fetchScreen(
        session.getEndpointConfig().getGalaxyWorlds(),
        screen,
        LanguageUtils.getCurrentLanguage(),
        "YOUR_APP_KEY",
        contract,
        region,
        name,
        params,
        personalized, clientIdentifier, clientMode,
        authorization);
  }
}
