/*
 * The test is true only for wrappers that hold a message. NotificationHandler.subscribe chains it
 * between EventParser, which gives empty wrappers for non-event frames, and ResultUnwrapper.
 */
package com.dorvovex.tv.api;

import c.a.d.l;
import com.dorvovex.tv.notifications.model.NotificationMessage;
import com.dorvovex.tv.optional.OptionalValue;

class ResultFilter implements l<OptionalValue<NotificationMessage>>
{
	final NotificationHandler owner;

	ResultFilter(final NotificationHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean test(final OptionalValue<NotificationMessage> notificationMessageOptionalValue)
	{
		return !notificationMessageOptionalValue.isEmpty();
	}
}
