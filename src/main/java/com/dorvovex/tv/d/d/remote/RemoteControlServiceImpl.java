package com.dorvovex.tv.d.d.remote;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.http.ApiClient;

import g.p;

/**
 * Sends remote commands through DeviceControlApi, using the remote-control base URL from the app
 * settings.
 */
public class RemoteControlServiceImpl implements RemoteControlService
{
	private final AppConfig session;
	private final DeviceControlApi api;

	public RemoteControlServiceImpl(AppConfig session)
	{
		this.session = session;
		// The API instance is created once per service, in the constructor.
		api = ApiClient.getInstance().getRetrofit().a(DeviceControlApi.class);
	}

	@Override
	public k<p<Void>> sendAction(String authToken, String deviceId, String actionValue)
	{
		// The base URL is read on every call, so a settings change applies to the next command.
		// getEndpointConfig() must not be null here, because nothing checks it.
		return api.postCompanionAction(session.getEndpointConfig().getRuwidoUrl(), deviceId, authToken, new ActionBody(actionValue));
	}

	@Override
	public k<p<Void>> sendKeyPress(String authToken, String deviceId, String keyName, boolean longPress)
	{
		return api.postRemoteKey(session.getEndpointConfig().getRuwidoUrl(), deviceId, authToken, new KeyPressBody(keyName, longPress));
	}

	@Override
	public k<p<Void>> sendNavigationPath(String authToken, String deviceId, String navigationPath)
	{
		return api.postNavigationPath(session.getEndpointConfig().getRuwidoUrl(), deviceId, authToken, new NavigationPathBody(navigationPath));
	}
}
