/*
 * Retrofit interface for the config and account calls that ConfigServiceImpl makes. All but one
 * take the full URL per call through @Url, so the Retrofit base URL does not choose the host.
 * fetchGeoTargeting instead fills a path template.
 */
package com.dorvovex.tv.endpoint;

import c.a.k;

import com.dorvovex.tv.auth.request.AuthRequest;
import com.dorvovex.tv.contentarea.model.ContentArea;
import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.session.timestamp.TimestampValue;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

interface EndpointApi {

  @GET
  k<EndpointConfig> fetchConfig(@Url String location);

  @POST
  @Headers({ "Content-Type:application/json", "Accept-Language:en" })
  k<Session> postDeviceInfo(@Url String location, @Body AuthRequest request);

  @GET
  k<EndpointConfig> fetchConfigWithAuth(@Url String location, @Header("Authorization") String token);

  /**
   * encoded = true inserts the argument without escaping its slashes, so an accountUrl ending in
   * a/b/ yields a/b/geotargeting.
   */
  @GET("{baseUrl}geotargeting")
  k<ContentArea> fetchGeoTargeting(@Path(value = "baseUrl", encoded = true) String location);

  @GET
  k<Session> fetchDeviceInfoWithAuth(@Url String location, @Header("Authorization") String token);

  @GET
  k<TimestampValue> getTime(@Url String location);
}
