/*
 * Passes schedule fetches straight to a ScheduleApi obtained once at construction from ApiClient's
 * getRetrofit().a(...). Unlike RecordingServiceImpl, this class takes the URL from the caller, not
 * from AppConfig.
 */
package com.dorvovex.tv.schedule;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.schedule.model.ChannelWindow;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.List;

public class ScheduleSourceImpl implements ScheduleSource {

	private final AppConfig config;
	private final ClientConfig deviceContext;
	private final ScheduleApi scheduleApi;

	public ScheduleSourceImpl(AppConfig config, ClientConfig deviceContext) {
		this.config = config;
		this.deviceContext = deviceContext;
		scheduleApi = ApiClient.getInstance().getRetrofit().a(ScheduleApi.class);
	}

	@Override
	public k<List<ChannelWindow>> fetchChannelSchedule(String baseUrl, String token) {
		// baseUrl and token are forwarded unchanged, so the caller must supply the complete path.
		return scheduleApi.fetchChannelSchedule(baseUrl, token);
	}

}
