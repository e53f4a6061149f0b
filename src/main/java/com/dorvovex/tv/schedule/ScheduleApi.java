/*
 * Declares one call that returns a list of ChannelWindow. Its path string is only "{baseUrl}", so
 * baseUrl supplies the entire path.
 */
package com.dorvovex.tv.schedule;

import c.a.k;

import com.dorvovex.tv.schedule.model.ChannelWindow;

import g.b.e_2;
import g.b.h;
import g.b.p;

import java.util.List;

public interface ScheduleApi {

	@e_2("{baseUrl}")
	k<List<ChannelWindow>> fetchChannelSchedule(@p(encoded = true, value = "baseUrl") String baseUrl,
	                                            @h("Authorization") String token);

}
