/*
 * Fetches channel schedule windows for a base URL and token given by the caller.
 */
package com.dorvovex.tv.schedule;

import c.a.k;

import com.dorvovex.tv.schedule.model.ChannelWindow;

import java.util.List;

public interface ScheduleSource {

	k<List<ChannelWindow>> fetchChannelSchedule(String baseUrl, String token);

}
