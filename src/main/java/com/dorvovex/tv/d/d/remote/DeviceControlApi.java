/*
 * Declares three device-control requests that share one shape: a baseUrl and deviceId named in the
 * path string, an "Authorization" string, and a one-field body object. They differ only in the
 * path segment after baseUrl and in the body type.
 */
package com.dorvovex.tv.d.d.remote;

import c.a.k;

import g.b.h;
import g.b.l;
import g.p;

public interface DeviceControlApi {

	/**
	 * RemoteControlServiceImpl passes the endpoint URL from AppConfig as baseUrl and wraps the
	 * action string in an ActionBody.
	 */
	@l("{baseUrl}/companion/{deviceId}")
	k<p<Void>> postCompanionAction(@g.b.p(value = "baseUrl", encoded = true) String baseUrl,
								   @g.b.p(value = "deviceId", encoded = true) String deviceId,
								   @h("Authorization") String authToken,
								   @g.b.a_2 ActionBody body);

	/**
	 * Takes a KeyPressBody, so the key name and the long-press flag go together in one request.
	 */
	@l("{baseUrl}/remote/{deviceId}")
	k<p<Void>> postRemoteKey(@g.b.p(value = "baseUrl", encoded = true) String baseUrl,
							 @g.b.p(value = "deviceId", encoded = true) String deviceId,
							 @h("Authorization") String authToken,
							 @g.b.a_2 KeyPressBody body);

	/**
	 * Takes a NavigationPathBody, whose single string is tagged ShapeAgnosticNavigationPath.
	 */
	@l("{baseUrl}/navigation/{deviceId}")
	k<p<Void>> postNavigationPath(@g.b.p(value = "baseUrl", encoded = true) String baseUrl,
								  @g.b.p(value = "deviceId", encoded = true) String deviceId,
								  @h("Authorization") String authToken,
								  @g.b.a_2 NavigationPathBody body);
}
