/*
 * For a given token, requests device info for the stored channelId and programId through
 * configService.fetchDeviceInfoWithSource and attaches an EventHandler, which starts the session
 * with a null channel id.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.k;
import com.dorvovex.tv.platform.model.Session;

class ProgramRequestMapper implements j<String, k<Session>>
{

	final AuthManager outer;

	final String channelId;

	final String programId;

	ProgramRequestMapper(final AuthManager outer, final String channelId, final String programId)
	{
		this.outer = outer;
		this.channelId = channelId;
		this.programId = programId;
	}

	@Override
	public k<Session> apply(final String token) throws Exception
	{
		return this.outer.context.configService.fetchDeviceInfoWithSource(this.channelId, token, this.programId).b(new EventHandler(this));
	}
}
