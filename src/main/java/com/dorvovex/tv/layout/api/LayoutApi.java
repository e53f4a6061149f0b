/*
 * Declares the three remote calls for layouts and screens as annotated methods, each returning a k
 * of its model type. Every method takes its base URL as an argument instead of fixing it, so the
 * caller chooses the host on each call. Every method also passes an authorization value through
 * @h("Authorization"). LayoutClient is the shown caller.
 */
package com.dorvovex.tv.layout.api;

import c.a.k;

import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.layout.api.model.SectionList;

import g.b.e_2;
import g.b.h;
import g.b.p;
import g.b.q;
import g.b.r;

import java.util.Map;

public interface LayoutApi {

  @e_2("{baseUrl}{displayLang}/{clientIdentifier}")
  k<SectionList> fetchLayout(
    @p(value = "baseUrl", encoded = true) final String url,
    @p(value = "displayLang", encoded = true) String displayLang,
    @p(value = "clientIdentifier", encoded = true) String clientIdentifier,
    @q(value = "appKey", encoded = true) String languageContext,
    @q(value = "clientMode", encoded = true) String clientMode,
    @q(value = "contractLang", encoded = true) String contractLang,
    @q(value = "primaryContentLang", encoded = true) String primaryLang,
    @q(value = "secondaryContentLang", encoded = true) String secondaryLang,
    @h("Authorization") String authorization);

  /**
   * Shares its template with fetchScreenBasic and differs from it only by the isPersonalized,
   * clientIdentifier and clientMode values. personalized is a boxed Boolean, and LayoutClient
   * boxes it from a primitive, so it is never null from there.
   */
  @e_2("{baseUrl}{displayLang}/{screen}")
  k<ScreenResponse> fetchScreen(
    @p(value = "baseUrl", encoded = true) String url,
    @p(value = "screen", encoded = true) final String screen,
    @p(value = "displayLang", encoded = true) String displayLang,
    @q(value = "appKey", encoded = true) String languageContext,
    @q(value = "contractLang", encoded = true) String contractLang,
    @q(value = "secondaryContentLang", encoded = true) String secondaryLang,
    @q(value = "primaryContentLang", encoded = true) String primaryLang,
    @r Map<String, String> queryParams,
    @q(value = "isPersonalized", encoded = true) Boolean personalized,
    @q(value = "clientIdentifier", encoded = true) String clientIdentifier,
    @q(value = "clientMode", encoded = true) String clientMode,
    @h("Authorization") String authorization);

  /**
   * Sends the same request as fetchScreen but without the three personalization values;
   * LayoutClient.fetchScreen uses this method.
   */
  @e_2("{baseUrl}{displayLang}/{screen}")
  k<ScreenResponse> fetchScreenBasic(
    @p(value = "baseUrl", encoded = true) String url,
    @p(value = "screen", encoded = true) final String screen,
    @p(value = "displayLang", encoded = true) String displayLang,
    @q(value = "appKey", encoded = true) String languageContext,
    @q(value = "contractLang", encoded = true) String contractLang,
    @q(value = "secondaryContentLang", encoded = true) String secondaryLang,
    @q(value = "primaryContentLang", encoded = true) String primaryLang,
    @r Map<String, String> queryParams,
    @h("Authorization") String authorization);

}
