/*
 * Passes each received Session, with the channel id fixed at construction, to
 * startSessionWithSignature on the owning AuthManager.
 */
package com.dorvovex.tv.api;

import c.a.d.d_2;
import com.dorvovex.tv.platform.model.Session;

class EventConsumer implements d_2<Session>
{
	final AuthManager outer;

	final String channelId;

	EventConsumer(final AuthManager outer, final String channelId)
	{
		this.outer = outer;
		this.channelId = channelId;
	}

	@Override
	public void accept(final Session session) throws Exception
	{
		this.outer.startSessionWithSignature(session, this.channelId);
	}
}
