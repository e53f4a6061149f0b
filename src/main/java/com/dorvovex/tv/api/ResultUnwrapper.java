/*
 * Takes the NotificationMessage out of an OptionalValue by calling get() with no emptiness check;
 * NotificationHandler.subscribe chains it after ResultFilter, which tests for emptiness.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.notifications.model.NotificationMessage;
import com.dorvovex.tv.optional.OptionalValue;

class ResultUnwrapper implements j<OptionalValue<NotificationMessage>, NotificationMessage>
{
	final NotificationHandler owner;

	ResultUnwrapper(final NotificationHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public NotificationMessage apply(final OptionalValue<NotificationMessage> notificationMessageOptionalValue) throws Exception
	{
		return notificationMessageOptionalValue.get();
	}
}
