/*
 * Contract for fetching server time, the endpoint configuration and geotargeting, plus several
 * login variants that each yield a Session. ConfigServiceImpl implements it and retries the config
 * fetch across alternate URLs.
 */
package com.dorvovex.tv.endpoint;

import c.a.k;

import com.dorvovex.tv.contentarea.model.ContentArea;
import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.session.timestamp.TimestampValue;

public interface ConfigService {
  k<TimestampValue> fetchServerTime();
  k<EndpointConfig> fetchConfig(String token);
  k<Session> fetchDeviceInfo(String deviceCode, String recognitionId);
  k<Session> fetchDeviceInfoWithSource(String deviceCode, String recognitionId, String provider);
  k<ContentArea> fetchGeoTargeting();
  k<Session> fetchBearerInfo(String token);
  k<Session> fetchTestInfo(String code, String token);
  k<Session> fetchInfoByToken(String token);
}
