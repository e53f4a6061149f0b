/*
 * For a given token, apply sends the stored channelId and that token to
 * configService.fetchTestInfo and passes a SaveConsumer bound to this fetcher to the result.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.k;
import com.dorvovex.tv.platform.model.Session;

class ChannelFetcher implements j<String, k<Session>>
{
	final AuthManager repository;

	final String channelId;

	ChannelFetcher(final AuthManager owner, final String channelName)
	{
		this.repository = owner;
		this.channelId = channelName;
	}

	@Override
	public k<Session> apply(final String token) throws Exception
	{
		return this.repository.context.configService.fetchTestInfo(channelId, token).b(new SaveConsumer(this));
	}
}
