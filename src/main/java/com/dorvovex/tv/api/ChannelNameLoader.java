/*
 * For an auth header string, calls configService.fetchInfoByToken and passes the result an
 * AuthHeaderMapper, which turns a Session into a "Bearer" value or null.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.n;

class ChannelNameLoader implements j<String, n<String>>
{
	final AuthManager outer;

	ChannelNameLoader(final AuthManager outer)
	{
		this.outer = outer;
	}

	@Override
	public n<String> apply(final String authHeader) throws Exception
	{
		return this.outer.context.configService.fetchInfoByToken(authHeader).b(new AuthHeaderMapper(this));
	}
}
