/*
 * Turns a Session into an HTTP Authorization value: a non-blank identifier "abc" becomes "Bearer
 * abc", while a null session or a blank identifier gives null.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.StringUtils;

class AuthHeaderMapper implements j<Session, String>
{
	final ChannelNameLoader owner;

	AuthHeaderMapper(ChannelNameLoader owner)
	{
		this.owner = owner;
	}

	@Override
	public String apply(final Session session) throws Exception
	{
		if (session != null && !StringUtils.isNullOrBlank(session.getIdentifier()))
		{
			return "Bearer " + session.getIdentifier();
		}

		return null;
	}
}
