/*
 * Passes a received Session to the owning AuthManager's startSessionWithSignature with a null
 * channel id, even though its ProgramRequestMapper holds one.
 */
package com.dorvovex.tv.api;

import c.a.d.d_2;
import com.dorvovex.tv.platform.model.Session;

class EventHandler implements d_2<Session>
{
	final ProgramRequestMapper owner;

	EventHandler(final ProgramRequestMapper owner)
	{
		this.owner = owner;
	}

	@Override
	public void accept(final Session session) throws Exception
	{
		this.owner.outer.startSessionWithSignature(session, null);
	}
}
