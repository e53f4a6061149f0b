/*
 * Defines the three layout and screen requests, with LayoutClient as the shown implementation.
 * Each returns a k of the parsed model. Callers do not pass the base URL, display language or
 * appKey, because the implementation supplies them.
 */
package com.dorvovex.tv.layout.api;

import c.a.k;

import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.layout.api.model.SectionList;

import java.util.Map;

public interface LayoutService {

  k<SectionList> fetchLayout(
    String clientLoading,
    String clientMode,
    String contract,
    String primaryLang,
    String secondaryLang,
    String authorization);

  k<ScreenResponse> fetchScreen(
    String screen,
    String name,
    String region,
    String contract,
    Map<String, String> params,
    String authorization);

  k<ScreenResponse> fetchPersonalizedScreen(
    String screen,
    String name,
    String region,
    String contract,
    Map<String, String> params,
    boolean personalized,
    String clientIdentifier,
    String clientMode,
    String authorization);

}
