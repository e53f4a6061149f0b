/*
 * Implements ConfigService by building URLs and request bodies from the AppConfig held in session
 * and sending them through the EndpointApi proxy in api. The config fetch is the one call with
 * fallback. It asks pickEndpoint for a URL and gives each request a handler object through c.
 * Those handlers reach back into api and pickEndpoint for further attempts, and all picks share
 * cachedEndpoints. The login methods fill an AuthRequest with device and application data and post
 * it to the account login URL of the endpoint config held in session.
 */
package com.dorvovex.tv.endpoint;

import c.a.k;

import com.dorvovex.tv.auth.request.AuthRequest;
import com.dorvovex.tv.auth.request.ClientIdentifier;
import com.dorvovex.tv.auth.request.OAuth2Request;
import com.dorvovex.tv.contentarea.model.ContentArea;
import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.platform.model.DeviceInfo;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.session.timestamp.TimestampValue;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ConfigServiceImpl implements ConfigService {

  /**
   * Package-private so the retry handlers can send their requests through this same proxy.
   */
  final EndpointApi api;
  private final AppConfig session;
  /**
   * URLs handed out since the last clear. fetchConfig and every retry handler share this list, so
   * consecutive picks move through primary, secondary and fallback.
   */
  private List<String> cachedEndpoints = new ArrayList<>();

  public ConfigServiceImpl(AppConfig session) {
    this.session = session;
    // The proxy is obtained once per instance from ApiClient.getInstance().getRetrofit() for
    // EndpointApi.
    api = ApiClient.getInstance().getRetrofit().a(EndpointApi.class);
  }

  // Randomly prefers one of the two config URLs, skipping those already tried;
  // once both were tried, returns the fallback URL and starts over.
  final String pickEndpoint() {
    // Example from an empty list: call one with rand 1 returns primary, and call two with rand 0
    // finds secondary untried and returns it. Call three sees both tried and returns fallback
    // after clearing, so call four starts fresh.
    String server;
    Random random = new java.util.Random();
    // nextInt(50) yields 0 to 49, which holds 25 even and 25 odd values, so each visiting order is
    // chosen half the time.
    int rand = random.nextInt(50) % 2;
    if (rand == 1) {
      if (!cachedEndpoints.contains(session.getPrimaryConfigUrl())) {
        server = session.getPrimaryConfigUrl();
      } else if (!cachedEndpoints.contains(session.getSecondaryConfigUrl())) {
        server = session.getSecondaryConfigUrl();
      } else {
        server = session.getFallbackConfigUrl();
        // The fallback URL is never recorded, so this clear is what lets later calls reach primary
        // or secondary again. If primary and secondary are equal strings, the second call already
        // lands here.
        cachedEndpoints.clear();
        return server;
      }
    } else {
      if (!cachedEndpoints.contains(session.getSecondaryConfigUrl())) {
        server = session.getSecondaryConfigUrl();
      } else if (!cachedEndpoints.contains(session.getPrimaryConfigUrl())) {
        server = session.getPrimaryConfigUrl();
      } else {
        server = session.getFallbackConfigUrl();
        cachedEndpoints.clear();
        return server;
      }
    }
    // Only primary or secondary reach this point, and recording the pick is what makes the next
    // call skip it.
    cachedEndpoints.add(server);
    return server;
  }

  @Override
  public k<TimestampValue> fetchServerTime() {
    // Both the config and its time URL are checked, so this call works even before any endpoint
    // config is present.
    if (session.getEndpointConfig() != null && session.getEndpointConfig().getTimeUrl() != null) {
      return api.getTime(session.getEndpointConfig().getTimeUrl());
    } else {
      // No network call is made; the method returns k.b applied to a newly constructed
      // TimestampValue.
      return k.b(new TimestampValue());
    }

  }

  @Override
  public k<EndpointConfig> fetchConfig(String token) {
    // A null or blank token selects the header-less request; otherwise the token goes into the
    // Authorization header unchanged, with no Bearer prefix. Each branch picks its first URL now
    // and attaches a handler chain that can make two more attempts, so a chain starting from an
    // empty list can cover primary, secondary and fallback in some order.
    if (StringUtils.isNullOrBlank(token)) {
      return api.fetchConfig(pickEndpoint()).c(new RetryHandlerPrimary(this));
    } else {
      return api.fetchConfigWithAuth(pickEndpoint(), token).c(new ParamFallbackHandler(this, token));
    }
  }

  @Override
  public k<Session> fetchDeviceInfo(String deviceCode, String recognitionId) {
    // The device id goes into identifier and deviceCode travels as the signature; this request
    // carries no OAuth2 part.
    AuthRequest authRequest = new AuthRequest();

    DeviceInfo deviceInfo = new DeviceInfo();
    deviceInfo.setIdentifier(recognitionId);

    deviceInfo.setType(session.isTablet() ? "Tablet" : "Phone");
    // This lookup has no try block, so an exception thrown while reading the stored device name
    // reaches the caller; the next two builders catch it and use the default name.
    String tempName = AppPreferences.getInstance().getSession().getDevice().getName();
    // A null or blank stored name is replaced by the device type, so a tablet with no saved name
    // is sent as Tablet.
    tempName =
        session.isTablet()
            ? (StringUtils.isNullOrBlank(tempName) ? "Tablet" : tempName)
            : (StringUtils.isNullOrBlank(tempName) ? "Phone" : tempName);
    deviceInfo.setName(tempName);

    ClientIdentifier clientIdentifier = new ClientIdentifier();
    clientIdentifier.setIdentifier(session.getApplicationId());

    authRequest.setDevice(deviceInfo);
    authRequest.setApplication(clientIdentifier);
    authRequest.setSignature(deviceCode);

    // Like the other login builders and fetchGeoTargeting, this dereferences
    // session.getEndpointConfig() without the null check fetchServerTime makes, so an endpoint
    // config must be present before the call.
    return api.postDeviceInfo(session.getEndpointConfig().getAccountLoginUrl(), authRequest);
  }

  @Override
  public k<Session> fetchDeviceInfoWithSource(String code, String identifier, String clientId) {
    AuthRequest authRequest = new AuthRequest();

    DeviceInfo deviceInfo = new DeviceInfo();
    // Unlike fetchDeviceInfo, the id goes into recognitionId, and the third argument becomes the
    // OAuth2 client id. The provider is a fixed literal, and code is sent as the OAuth2 token.
    deviceInfo.setRecognitionId(identifier);

    deviceInfo.setType(session.isTablet() ? "Tablet" : "Phone");
    String tempName = null;
    try {
      tempName = AppPreferences.getInstance().getSession().getDevice().getName();
    } catch (Exception e) {
      e.printStackTrace();
    }
    tempName =
        session.isTablet()
            ? (StringUtils.isNullOrBlank(tempName) ? "Tablet" : tempName)
            : (StringUtils.isNullOrBlank(tempName) ? "Phone" : tempName);
    deviceInfo.setName(tempName);

    ClientIdentifier clientIdentifier = new ClientIdentifier();
    clientIdentifier.setIdentifier(session.getApplicationId());

    authRequest.setDevice(deviceInfo);
    authRequest.setApplication(clientIdentifier);
    OAuth2Request oAuth2Request = new OAuth2Request();
    oAuth2Request.setRedirectUri("na");
    oAuth2Request.setClientId(clientId);
    oAuth2Request.setProvider("Facebook");
    oAuth2Request.setToken(code);
    authRequest.setOauth2(oAuth2Request);

    return api.postDeviceInfo(session.getEndpointConfig().getAccountLoginUrl(), authRequest);
  }

  @Override
  public k<ContentArea> fetchGeoTargeting() {
    // accountUrl is substituted directly before the literal geotargeting with no separator added,
    // so it must end in a slash.
    return api.fetchGeoTargeting(session.getEndpointConfig().getAccountUrl());
  }

  @Override
  public k<Session> fetchBearerInfo(String token) {
    // The header becomes Bearer, a space, then the token; a null token produces the text Bearer
    // null through string concatenation.
    return api.fetchDeviceInfoWithAuth(session.getEndpointConfig().getAccountSessionUrl(), "Bearer " + token);
  }

  @Override
  public k<Session> fetchTestInfo(String code, String recognitionId) {

    AuthRequest authRequest = new AuthRequest();

    DeviceInfo deviceInfo = new DeviceInfo();
    // Same device block as fetchDeviceInfoWithSource. Here code goes into the OAuth2 code field
    // rather than token, redirect and client id are both na, and the provider is a fixed test
    // literal.
    deviceInfo.setRecognitionId(recognitionId);

    deviceInfo.setType(session.isTablet() ? "Tablet" : "Phone");
    String tempName = null;
    try {
      tempName = AppPreferences.getInstance().getSession().getDevice().getName();
    } catch (Exception e) {
      e.printStackTrace();
    }
    tempName =
        session.isTablet()
            ? (StringUtils.isNullOrBlank(tempName) ? "Tablet" : tempName)
            : (StringUtils.isNullOrBlank(tempName) ? "Phone" : tempName);
    deviceInfo.setName(tempName);

    ClientIdentifier clientIdentifier = new ClientIdentifier();
    clientIdentifier.setIdentifier(session.getApplicationId());

    authRequest.setDevice(deviceInfo);
    authRequest.setApplication(clientIdentifier);
    OAuth2Request oAuth2Request = new OAuth2Request();
    oAuth2Request.setRedirectUri("na");
    oAuth2Request.setClientId("na");
    oAuth2Request.setProvider("TestPlatform");
    oAuth2Request.setCode(code);
    authRequest.setOauth2(oAuth2Request);

    return api.postDeviceInfo(session.getEndpointConfig().getAccountLoginUrl(), authRequest);
  }

  @Override
  public k<Session> fetchInfoByToken(String token) {
    AuthRequest authRequest = new AuthRequest();

    DeviceInfo deviceInfo = new DeviceInfo();
    // Anonymous variant: the token serves as the device identifier, and the name comes from
    // DeviceInfo.getDeviceName() instead of stored preferences. No signature or OAuth2 part is
    // set.
    deviceInfo.setIdentifier(token);
    deviceInfo.setName(DeviceInfo.getDeviceName());
    deviceInfo.setType(session.isTablet() ? "Tablet" : "Phone");

    ClientIdentifier clientIdentifier = new ClientIdentifier();
    clientIdentifier.setIdentifier(session.getApplicationId());

    authRequest.setDevice(deviceInfo);
    authRequest.setApplication(clientIdentifier);
    authRequest.setAnonymous(true);

    return api.postDeviceInfo(session.getEndpointConfig().getAccountLoginUrl(), authRequest);
  }
}
